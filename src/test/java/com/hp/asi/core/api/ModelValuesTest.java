/*
 * Checks the array model's value types. It covers how WWN parses and normalises Fibre Channel and
 * iSCSI names, how ManagedArray pairs pool ids with pool names and reports its management type,
 * and the health and category each alarm type carries. Each test builds its values directly and
 * asserts on them, with no shared state.
 */
package com.hp.asi.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.asi.core.api.array.ManagedArray;
import com.hp.asi.core.api.array.enums.ArrayAlarmCategory;
import com.hp.asi.core.api.array.enums.ArrayAlarmType;
import com.hp.asi.core.api.array.enums.ArrayHealth;
import com.hp.asi.core.api.array.enums.ArrayManagementType;
import com.hp.asi.core.api.array.enums.ArrayProtocol;
import com.hp.asi.core.api.common.WWN;

import java.util.Arrays;

import org.junit.Test;

public class ModelValuesTest
{
    @Test
    public void wwnParsesFcAndIscsiNames()
    {
        // Colons are dropped and hex letters are upper-cased, giving the plain sixteen-digit form,
        // and a name in that form is reported as FC.
        WWN fc = WWN.parse("10:00:00:00:c9:12:34:56");
        assertEquals("10000000C9123456", fc.toString());
        assertEquals(ArrayProtocol.FC, fc.getProtocol());
        assertEquals("10000000AB123456", WWN.parse("10000000ab123456").toString());
        // Dash separators parse to a value equal to the colon form, so equality does not depend on
        // the separator given.
        assertEquals(fc, WWN.parse("10-00-00-00-C9-12-34-56"));
        // Ordering follows the normalised digits, so "1000…" sorts before "2000…".
        assertTrue(fc.compareTo(WWN.parse("20000000C9123456")) < 0);

        // A name starting with iqn is lower-cased throughout. An eui name keeps upper-case hex and
        // gets a dot after its prefix even when written with a colon. A naa name is also reported
        // as iSCSI.
        assertEquals("iqn.1991-05.com.example:host",
            WWN.parse("IQN.1991-05.com.Example:Host").toString());
        assertEquals("eui.02004567A425678D", WWN.parse("EUI:02004567a425678d").toString());
        assertEquals(ArrayProtocol.ISCSI, WWN.parse("naa.60a98000").getProtocol());
    }

    @Test
    public void managedArrayPairsPoolsAndReportsManagement()
    {
        // Two ids meet three names: pairing stops at the shorter list, so "extra" is left out, the
        // map holds two entries, and "p2" maps to "Pool two".
        ManagedArray array = new ManagedArray("server", "array1", "Array 1",
            ArrayManagementType.PASSIVE, null, Arrays.asList("p1", "p2"),
            Arrays.asList("Pool one", "Pool two", "extra"));
        assertEquals("Pool two", array.getStoragePoolIdsAndNames().get("p2"));
        assertEquals(2, array.getStoragePoolIdsAndNames().size());
        // PASSIVE reports the array as not actively managed, while NA, set through the setter,
        // reports it as actively managed.
        assertFalse(array.isActivelyManaged());
        array.setActiveManaged(ArrayManagementType.NA);
        assertTrue(array.isActivelyManaged());
    }

    @Test
    public void alarmTypesCarryHealthAndCategory()
    {
        // For the capacity warning, the health's category is WARNING. For an unreachable array
        // manager, getHealth itself equals UNKNOWN.
        assertEquals(ArrayHealth.WARNING,
            ArrayAlarmType.STORAGE_POOL_CAPACITY_WARNING.getHealth().getCategory());
        assertEquals(ArrayAlarmCategory.SPACECAPACITY,
            ArrayAlarmType.THP_VOLUME_FULL.getCategory());
        assertEquals(ArrayHealth.UNKNOWN, ArrayAlarmType.ARRAY_MANAGER_NOT_REACHABLE.getHealth());
    }
}
