package com.hp.asi.core.api.remote;

/**
 * What a command run on a host gave back: its output, its error output and its return code.
 */
public class SSHResult
{
    private final String output;
    private final String errorOutput;
    private final int returnCode;

    public SSHResult(String output, String errorOutput, int returnCode)
    {
        this.output = output;
        this.errorOutput = errorOutput;
        this.returnCode = returnCode;
    }

    public String getOutputAsString()
    {
        return output;
    }

    public String getErrorOutputAsString()
    {
        return errorOutput;
    }

    public int getReturnCode()
    {
        return returnCode;
    }
}
