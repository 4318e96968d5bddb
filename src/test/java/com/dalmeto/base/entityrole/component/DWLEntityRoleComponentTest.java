/*
 * Tests the entity role component that DWLClassFactory returns for entity_role_component: it adds,
 * updates and deletes roles under hierarchy nodes, then reads them now and as of a time. Each test
 * uses its own node, 8821, 8822 or 8823, so roles from other tests never reach its context reads.
 * The reads take a filter of ALL, ACTIVE or INACTIVE and a DWLControl; when that control holds
 * inquire_as_of_date, they read history instead. Failures come back as DWLBaseException, whose
 * error group reasons turns into a list of reason code strings.
 */
package com.dalmeto.base.entityrole.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.entityrole.interfaces.IEntityRole;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.util.DWLClassFactory;
import com.dalmeto.base.webservices.Main;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The entity role job through the component the program joins it by (entity_role_component, as
 * the hierarchy component reaches it), then its inquiry branches and checks.
 */
public class DWLEntityRoleComponentTest {

    @Test
    public void entityRoleJob() throws Exception {
        IEntityRole roles = component();
        // Role type 1 resolves to the value "Manager" in the category "Organisation", as the next
        // two assertions show.
        DWLEntityRoleBObj manager = roles.addEntityRole(role("8821", "5001", "1", "Head"));
        DWLEntityRoleBObj member = roles.addEntityRole(role("8821", "5002", "2", "Member"));
        assertEquals("Manager", manager.getRoleValue());
        assertEquals("Organisation", manager.getRoleCategoryValue());
        // Taken after both adds and, with the 20 ms sleep, before the update and the delete, so
        // reads as of this time see both roles as first added.
        Timestamp between = new Timestamp(System.currentTimeMillis());
        Thread.sleep(20);
        manager.setDescription("Acting head");
        roles.updateEntityRole(manager);
        roles.deleteEntityRole(member);

        // Without an as-of date the read gives the current row, and the deleted role reads as
        // null.
        assertEquals("Acting head", roles.getEntityRole(manager.getEntityRoleIdPK(), control(null)).getDescription());
        assertNull(roles.getEntityRole(member.getEntityRoleIdPK(), control(null)));
        assertEquals(list("Acting head"), descriptions(roles.getAllEntityRolesByContext("HIERARCHYNODE", "8821", null, null, "ALL", control(null))));
        // As of between, both roles come back with their original descriptions; naming player
        // CONTACT 5002 narrows the read to that one role.
        assertEquals(list("Head", "Member"), descriptions(roles.getAllEntityRolesByContext("HIERARCHYNODE", "8821", null, null, "ALL", control(between.toString()))));
        assertEquals(list("Member"), descriptions(roles.getAllEntityRolesByContext("HIERARCHYNODE", "8821", "CONTACT", "5002", "ALL", control(between.toString()))));
        assertEquals("Head", roles.getEntityRole(manager.getEntityRoleIdPK(), control(between.toString())).getDescription());
    }

    @Test
    public void contextPlayerAndFilters() throws Exception {
        IEntityRole roles = component();
        roles.addEntityRole(role("8822", "5001", "1", "Current"));
        DWLEntityRoleBObj ended = role("8822", "5002", "2", "Ended");
        // With this end date the role counts as inactive, as the ACTIVE and INACTIVE reads below
        // show.
        ended.setEndDate("2024-06-30");
        roles.addEntityRole(ended);
        assertEquals(list("Current"), descriptions(roles.getAllEntityRolesByContext("HIERARCHYNODE", "8822", null, null, "ACTIVE", control(null))));
        assertEquals(list("Ended"), descriptions(roles.getAllEntityRolesByContext("HIERARCHYNODE", "8822", null, null, "INACTIVE", control(null))));
        assertEquals(list("Ended"), descriptions(roles.getAllEntityRolesByContext("HIERARCHYNODE", "8822", "CONTACT", "5002", "ALL", control(null))));
        // The player's only role has ended, so the ACTIVE filter leaves nothing.
        assertEquals(0, roles.getAllEntityRolesByContext("HIERARCHYNODE", "8822", "CONTACT", "5002", "ACTIVE", control(null)).size());
        // a role player named only in part reads the whole context
        assertEquals(2, roles.getAllEntityRolesByContext("HIERARCHYNODE", "8822", "CONTACT", null, "ALL", control(null)).size());
        // A blank context entity name is refused with reason 1, and a node key that is not a
        // number with 25701.
        assertEquals(list("1"), reasons(() -> roles.getAllEntityRolesByContext(" ", "8822", null, null, "ALL", control(null))));
        assertEquals(list("25701"), reasons(() -> roles.getAllEntityRolesByContext("HIERARCHYNODE", "x", null, null, "ALL", control(null))));
    }

    @Test
    public void mistakesAreRejected() throws Exception {
        IEntityRole roles = component();
        DWLEntityRoleBObj empty = new DWLEntityRoleBObj();
        // Only a control is set, so none of the role's fields are filled.
        empty.setControl(control(null));
        // the component validates what no controller has validated, and stores nothing it rejects
        assertEquals(list("26811", "26812", "26813"), reasons(() -> roles.addEntityRole(empty)));
        DWLEntityRoleBObj backwards = role("8823", "5001", "1", "Backwards");
        // An end date before the start date of 2024-01-01 gives the single reason 26814.
        backwards.setEndDate("2023-01-01");
        assertEquals(list("26814"), reasons(() -> roles.addEntityRole(backwards)));
        DWLEntityRoleBObj added = roles.addEntityRole(role("8823", "5001", "1", "x"));
        // One role in node 8823 shows the two refused adds stored nothing.
        assertEquals(1, roles.getAllEntityRolesByContext("HIERARCHYNODE", "8823", null, null, "ALL", control(null)).size());
        // This last update date differs from the stored one, so the update is refused with 25801.
        added.setEntityRoleLastUpdateDate("2000-01-01 00:00:00.0");
        added.setDescription("changed");
        assertEquals(list("25801"), reasons(() -> roles.updateEntityRole(added)));
    }

    interface Call {
        Object run() throws Exception;
    }

    /**
     * Runs the call and returns its reason codes as strings, in error group order; a normal return
     * fails the test, and exceptions other than DWLBaseException pass through.
     */
    private static List reasons(Call call) throws Exception {
        try {
            call.run();
        } catch (DWLBaseException e) {
            List reasons = new ArrayList();
            for (int i = 0; i < e.getStatus().getDwlErrorGroup().size(); i++) {
                reasons.add(String.valueOf(((DWLError) e.getStatus().getDwlErrorGroup().get(i)).getReasonCode()));
            }
            return reasons;
        }
        fail("no error");
        // Never reached, because fail throws.
        return null;
    }

    private static IEntityRole component() throws Exception {
        Main.prepareDatabase();
        // Each test prepares the database before it looks up the component.
        return (IEntityRole) DWLClassFactory.getDWLComponent("entity_role_component");
    }

    /**
     * A CONTACT player under a HIERARCHYNODE context, starting 2024-01-01, with no end date.
     */
    private static DWLEntityRoleBObj role(String node, String player, String type, String description) {
        DWLEntityRoleBObj role = new DWLEntityRoleBObj();
        role.setControl(control(null));
        role.setContextEntityName("HIERARCHYNODE");
        role.setContextInstancePK(node);
        role.setEntityName("CONTACT");
        role.setInstancePK(player);
        role.setRoleType(type);
        role.setDescription(description);
        role.setStartDate("2024-01-01");
        return role;
    }

    private static DWLControl control(String asOf) {
        DWLControl control = new DWLControl();
        control.setRequesterName("tester");
        control.setRequesterLanguage("100");
        // Timestamp.toString gives the "yyyy-mm-dd hh:mm:ss.fffffffff" text stored under this key.
        if (asOf != null) control.put("inquire_as_of_date", asOf);
        return control;
    }

    /** The descriptions, sorted. */
    private static List descriptions(List bObjs) {
        List result = new ArrayList();
        for (int i = 0; i < bObjs.size(); i++) result.add(((DWLEntityRoleBObj) bObjs.get(i)).getDescription());
        // Sorting makes the comparison independent of the order the component returns roles in.
        Collections.sort(result);
        return result;
    }

    private static List list(String... items) {
        List list = new ArrayList();
        for (int i = 0; i < items.length; i++) list.add(items[i]);
        return list;
    }
}
