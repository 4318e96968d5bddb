/*
 * Checks DWLBusinessServicesModuleBObjQueryFactoryImpl in three ways. Each create method must
 * return its own query class, and a null, empty or all-space name must be refused at creation with
 * an IllegalArgumentException. An unknown name is accepted at creation and fails only when results
 * are fetched, which needs a prepared database.
 */
package com.dalmeto.base.bobj.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.webservices.Main;
import com.dalmeto.bobj.query.BObjQuery;
import com.dalmeto.bobj.query.BObjQueryException;

import org.junit.Test;

/** The query factory's choices: the query class of each method, the names it refuses, an unknown name. */
public class DWLBusinessServicesModuleBObjQueryFactoryImplTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh factory.
     */
    private final DWLBusinessServicesModuleBObjQueryFactory factory = new DWLBusinessServicesModuleBObjQueryFactoryImpl();

    @Test
    public void eachMethodBuildsItsQuery() {
        DWLControl control = new DWLControl();
        // Exact class equality, not instanceof, so a subclass instance would fail.
        assertEquals(HierarchyBObjQuery.class, factory.createHierarchyBObjQuery("q", control).getClass());
        assertEquals(HierarchyNodeBObjQuery.class, factory.createHierarchyNodeBObjQuery("q", control).getClass());
        assertEquals(HierarchyRelationshipBObjQuery.class, factory.createHierarchyRelationshipBObjQuery("q", control).getClass());
        assertEquals(HierarchyUltimateParentBObjQuery.class, factory.createHierarchyUltimateParentBObjQuery("q", control).getClass());
        assertEquals(DWLHierarchyValidationQuery.class, factory.createHierarchyValidationQuery("q", control).getClass());
        assertEquals(ValueBObjQuery.class, factory.createValueBObjQuery("q", control).getClass());
        assertEquals(EntityRoleBObjQuery.class, factory.createEntityRoleBObjQuery("q", control).getClass());
        assertEquals(GroupingAssociationBObjQuery.class, factory.createGroupingAssociationBObjQuery("q", control).getClass());
        assertEquals(GroupingBObjQuery.class, factory.createGroupingBObjQuery("q", control).getClass());
        assertEquals(AccessDateValueBObjQuery.class, factory.createAccessDateValueBObjQuery("q", control).getClass());
    }

    @Test
    public void blankNamesAreRefusedAndUnknownNamesFailWhenRun() throws Exception {
        // null, empty and whitespace-only names all count as empty and give the same message.
        String[] blanks = { null, "", "   " };
        for (int i = 0; i < blanks.length; i++) {
            try {
                factory.createValueBObjQuery(blanks[i], new DWLControl());
                fail("name [" + blanks[i] + "]");
            } catch (IllegalArgumentException e) {
                assertEquals("The query name may not be empty.", e.getMessage());
            }
        }
        // getResults runs SQL and needs the database prepared; creating the queries above does
        // not.
        Main.prepareDatabase();
        // Creation succeeds for NO_SUCH_QUERY. The failure comes from getResults, and its message
        // must name the query.
        BObjQuery unknown = factory.createEntityRoleBObjQuery("NO_SUCH_QUERY", new DWLControl());
        try {
            unknown.getResults();
            fail("unknown query name");
        } catch (BObjQueryException e) {
            assertTrue(e.getMessage().indexOf("NO_SUCH_QUERY") >= 0);
        }
        // a known name runs its statement
        BObjQuery known = factory.createValueBObjQuery(ValueBObjQuery.VALUES_BY_ENTITY_NAME_AND_INSTANCE_PK_ALL_QUERY, new DWLControl());
        // Parameters are set by zero-based position; NOBODY with 1 must match no row, giving an
        // empty list rather than an error.
        known.setParameter(0, "NOBODY");
        known.setParameter(1, new Long(1));
        assertEquals(0, known.getResults().size());
    }
}
