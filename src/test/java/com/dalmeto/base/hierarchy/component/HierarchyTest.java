/*
 * Drives the hierarchy component in two ways: XML request examples run through Main.handle, whose
 * responses are searched with regular expressions, and business objects built in memory, whose
 * validation statuses are reduced to lists of reason codes. The class setup adds the shared
 * hierarchies, nodes, relationships and ultimate parents once. The later tests read and change
 * that stored data, so they depend on the ids the responses carry, such as hierarchies 1001 and
 * 1002 and nodes 2001 to 2003. Small builders give each object a fresh control with requester name
 * and language set.
 */
package com.dalmeto.base.hierarchy.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.webservices.Main;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Hierarchies through the start (examples/hierarchy), then the rules they rest on: the checks of
 * the business objects, the ultimate parent and cycle rules, the persist factory choice and the
 * entity bean delete path.
 */
public class HierarchyTest {

	/**
	 * Joined with an example name and ".xml" in run, so "01-add-hierarchy" becomes
	 * examples/hierarchy/01-add-hierarchy.xml.
	 */
	private static final String DIR = "examples/hierarchy/";

	/** Adds the two hierarchies, four nodes, two relationships and two ultimate parents. */
	@BeforeClass
	public static void addHierarchies() throws Exception {
		// Run in array order, so the hierarchies exist before the nodes, and the nodes exist
		// before the relationships and ultimate parents that name them.
		String[] adds = { "01-add-hierarchy", "02-add-hierarchy", "03-add-hierarchy-node", "04-add-hierarchy-node",
				"05-add-hierarchy-node", "06-add-hierarchy-node", "07-add-hierarchy-relationship",
				"08-add-hierarchy-relationship", "09-add-hierarchy-ultimate-parent", "10-add-hierarchy-ultimate-parent" };
		for (int i = 0; i < adds.length; i++) {
			// The example name is the assertion message, so a failure shows which add did not
			// answer SUCCESS; only the first ResultCode in the response is read.
			assertEquals(adds[i], "SUCCESS", first(run(adds[i]), "ResultCode"));
		}
	}

	@Test
	public void hierarchies() throws Exception {
		assertEquals("SUCCESS", first(run("11-update-hierarchy"), "ResultCode"));
		String got = run("15-get-hierarchy");
		assertEquals("Dalmeto organization units", first(got, "Name"));
		assertEquals("Units of Dalmeto", first(got, "Description"));
		assertEquals("Organization", first(got, "HierarchyValue"));
		// count finds every occurrence of the opening tag, nested ones included, so the response
		// must hold exactly three node objects.
		assertEquals(3, count(got, "<DWLHierarchyNodeBObj>"));
		String all = run("19-get-all-hierarchies-by-entity-id");
		// Only checks that both ids occur somewhere in the response; their order does not matter.
		assertTrue(all.contains("<HierarchyId>1001</HierarchyId>") && all.contains("<HierarchyId>1002</HierarchyId>"));
		// first reads only the first ReasonCode, so 11906 must be the first error reported.
		assertEquals("11906", first(run("22-add-hierarchy-rejected"), "ReasonCode"));
	}

	@Test
	public void nodes() throws Exception {
		assertEquals("North branch shop, Main Street", first(run("12-update-hierarchy-node"), "Description"));
		String got = run("16-get-hierarchy-node");
		assertEquals("North branch", first(got, "Description"));
		assertEquals("Branch", first(got, "NodeDesignationValue"));
		// Counts every relationship object anywhere in the node response.
		assertEquals(2, count(got, "<DWLHierarchyRelationshipBObj>"));
	}

	@Test
	public void relationships() throws Exception {
		assertEquals("SUCCESS", first(run("13-update-hierarchy-relationship"), "ResultCode"));
		String got = run("17-get-hierarchy-relationship");
		assertEquals("Branch over shop", first(got, "Description"));
		assertEquals("2002", first(got, "ParentNodeId"));
		assertEquals("11940", first(run("23-add-hierarchy-relationship-rejected"), "ReasonCode"));
	}

	@Test
	public void ultimateParents() throws Exception {
		assertEquals("SUCCESS", first(run("14-update-hierarchy-ultimate-parent"), "ResultCode"));
		String got = run("18-get-hierarchy-ultimate-parent");
		assertEquals("Top of the organization", first(got, "Description"));
		assertEquals("2001", first(got, "HierarchyNodeId"));
	}

	@Test
	public void ancestorsAndDescendants() throws Exception {
		// nodeIds keeps the order of the response, so the ancestors run from 2003 up to 2001 and
		// the descendants from 2001 down to 2003.
		assertEquals("[2003, 2002, 2001]", nodeIds(run("20-get-all-hierarchy-node-ancestors")).toString());
		assertEquals("[2001, 2002, 2003]", nodeIds(run("21-get-all-hierarchy-node-descendents")).toString());
	}

	@Test
	public void entityHierarchyRoles() throws Exception {
		assertEquals("5001", first(run("24-add-entity-hierarchy-role"), "EntityHierarchyRoleIdPK"));
		assertEquals("5002", first(run("25-add-entity-hierarchy-role"), "EntityHierarchyRoleIdPK"));
		assertEquals("2002", first(run("26-add-entity-hierarchy-role"), "HierarchyNodeId"));
		// the update names only the description and end date; the rest comes from the stored role
		String updated = run("27-update-entity-hierarchy-role");
		assertEquals("Former manager of the head office", first(updated, "Description"));
		assertEquals("7", first(updated, "InstancePK"));
		assertEquals("1", first(updated, "RoleType"));
		String got = run("28-get-entity-hierarchy-role");
		assertEquals("Manager", first(got, "RoleValue"));
		// Only the date prefix is compared, so any time part that follows it is ignored.
		assertTrue(first(got, "EndDate").startsWith("2026-06-30"));
		// all collects every match in order, and Vector.toString gives the "[a, b]" form compared
		// here.
		assertEquals("[5001, 5002]", all(run("29-get-all-entity-hierarchy-roles"), "EntityHierarchyRoleIdPK").toString());
		// the ended role is left out of the active roles at the node of CONTACT 1
		assertEquals("[5002]", all(run("30-get-all-entity-hierarchy-roles-by-entity"), "EntityHierarchyRoleIdPK").toString());
		assertEquals("26813", first(run("31-add-entity-hierarchy-role-rejected"), "ReasonCode"));
	}

	@Test
	public void entityHierarchyRoleUpdateNeedsKey() throws Exception {
		DWLEntityHierarchyRoleBObj role = new DWLEntityHierarchyRoleBObj();
		role.setControl(control());
		role.setDescription("No key");
		// A role with no primary key set fails update validation with exactly one code, 11931.
		assertEquals("[11931]", reasonCodes(role.validateUpdate(1, new DWLStatus())).toString());
	}

	@Test
	public void hierarchyFieldChecks() throws Exception {
		DWLHierarchyBObj hierarchy = new DWLHierarchyBObj();
		hierarchy.setControl(control());
		hierarchy.setHierarchyType("99");
		hierarchy.setStartDate("2024-02-01");
		hierarchy.setEndDate("2024-01-01");
		// No name, type 99 and a start date after the end date together must yield at least these
		// three codes; contains ignores their order and any extras.
		Vector codes = reasonCodes(hierarchy.validateAdd(1, new DWLStatus()));
		assertTrue(codes.toString(), codes.contains("11908") && codes.contains("11907") && codes.contains("11912"));
		// Adding a name, the valid type 1 and no end date clears every error, so the list comes
		// back empty.
		hierarchy.setName("Named");
		hierarchy.setHierarchyType("1");
		hierarchy.setEndDate(null);
		assertEquals(0, reasonCodes(hierarchy.validateAdd(1, new DWLStatus())).size());
	}

	@Test
	public void relationshipRules() throws Exception {
		DWLHierarchyRelationshipBObj rel = relationship("2002", "2002");
		assertEquals("[11916]", reasonCodes(rel.validateAdd(1, new DWLStatus())).toString());
		// Both ids missing gives two codes, in this order; the cases that name stored nodes below
		// pass level 2 instead of 1.
		assertEquals("[11935, 11936]", reasonCodes(relationship(null, null).validateAdd(1, new DWLStatus())).toString());
		// nodes of two hierarchies
		assertEquals("[11939]", reasonCodes(relationship("2004", "2003").validateAdd(2, new DWLStatus())).toString());
		// Parent 2001 with the unknown child 9999 yields 11934.
		assertEquals("[11934]", reasonCodes(relationship("2001", "9999").validateAdd(2, new DWLStatus())).toString());
		// a new leaf under the shop closes no cycle; the shop over the head office does
		assertEquals(0, reasonCodes(relationship("2002", "2003").validateAdd(2, new DWLStatus())).size());
		assertEquals("[11940]", reasonCodes(relationship("2003", "2002").validateAdd(2, new DWLStatus())).toString());
	}

	@Test
	public void ultimateParentRules() throws Exception {
		// Each node id gives exactly one code: 2002 gives 11941, 2001 gives 11942, the unknown
		// 9999 gives 11913 and a missing id at level 1 gives 11932.
		assertEquals("[11941]", reasonCodes(ultimateParent("2002").validateAdd(2, new DWLStatus())).toString());
		assertEquals("[11942]", reasonCodes(ultimateParent("2001").validateAdd(2, new DWLStatus())).toString());
		assertEquals("[11913]", reasonCodes(ultimateParent("9999").validateAdd(2, new DWLStatus())).toString());
		assertEquals("[11932]", reasonCodes(ultimateParent(null).validateAdd(1, new DWLStatus())).toString());
	}

	@Test
	public void wholeHierarchyCycle() throws Exception {
		DWLHierarchyBObj hierarchy = new DWLHierarchyBObj();
		// Nodes 1 and 2 point at each other in memory only, forming a two-node loop; the checked
		// piece repeats the 2-to-1 link.
		DWLHierarchyNodeBObj a = node("1"), b = node("2");
		a.setDWLHierarchyRelationshipBObj(relationship("1", "2"));
		b.setDWLHierarchyRelationshipBObj(relationship("2", "1"));
		hierarchy.setDWLHierarchyNodeBObj(a);
		hierarchy.setDWLHierarchyNodeBObj(b);
		DWLHierarchyRelationshipBObj piece = relationship("2", "1");
		// The status is set first because validateWholeHierarchy records its error on the piece,
		// which is read back through getStatus.
		piece.setStatus(new DWLStatus());
		new DWLHierarchyValidator().validateWholeHierarchy(hierarchy, piece, null);
		assertEquals("[11940]", reasonCodes(piece.getStatus()).toString());
	}

	@Test
	public void persistFactoryChoice() throws Exception {
		IBObjPersist factory = AbstractHierarchyPersistFactory.getBObjPersistFactory();
		assertTrue(factory instanceof HierarchyJDBCPersistFactory);
		assertTrue(factory.createHierarchyRelationshipDAO() instanceof HierarchyRelationshipJDBCDAO);
		// The same instance comes back on a second call.
		assertTrue(factory == AbstractHierarchyPersistFactory.getBObjPersistFactory());
	}

	@Test
	public void deleteThroughEntityBean() throws Exception {
		DWLHierarchyComponent component = new DWLHierarchyComponent();
		DWLHierarchyRelationshipBObj rel = relationship("2001", "2003");
		component.addHierarchyRelationship(rel);
		// The id is read from the object after the add, since the add sets it there.
		String id = rel.getHierarchyRelationshipId();
		assertEquals("2003", component.getHierarchyRelationship(id, control()).getChildNodeId());
		component.deleteHierarchyRelationship(rel);
		// After the delete, the same id finds nothing.
		assertNull(component.getHierarchyRelationship(id, control()));
	}

	private static DWLControl control() {
		DWLControl control = new DWLControl();
		control.setRequesterName("admin");
		control.setRequesterLanguage("100");
		return control;
	}

	private static DWLHierarchyRelationshipBObj relationship(String parent, String child) {
		DWLHierarchyRelationshipBObj rel = new DWLHierarchyRelationshipBObj();
		rel.setControl(control());
		rel.setParentNodeId(parent);
		rel.setChildNodeId(child);
		return rel;
	}

	private static DWLHierarchyUltimateParentBObj ultimateParent(String nodeId) {
		DWLHierarchyUltimateParentBObj up = new DWLHierarchyUltimateParentBObj();
		up.setControl(control());
		up.setHierarchyNodeId(nodeId);
		return up;
	}

	private static DWLHierarchyNodeBObj node(String id) {
		DWLHierarchyNodeBObj node = new DWLHierarchyNodeBObj();
		node.setHierarchyNodeId(id);
		return node;
	}

	/**
	 * String.valueOf turns each reason code into text, keeping group order, so lists compare as
	 * "[11935, 11936]"; an empty error group gives an empty list.
	 */
	private static Vector reasonCodes(DWLStatus status) {
		Vector codes = new Vector();
		for (int i = 0; i < status.getDwlErrorGroup().size(); i++) {
			codes.add(String.valueOf(((DWLError) status.getDwlErrorGroup().get(i)).getReasonCode()));
		}
		return codes;
	}

	private static String run(String name) throws Exception {
		return Main.handle(DIR + name + ".xml");
	}

	private static String first(String xml, String tag) {
		// The tag is not quoted, and [^<]* matches only plain text, so an element with child
		// elements never matches; no match returns null.
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	private static Vector all(String xml, String tag) {
		Vector values = new Vector();
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
		while (m.find()) {
			values.add(m.group(1));
		}
		return values;
	}

	private static int count(String xml, String text) {
		// Pattern.quote makes the text literal, and the -1 limit keeps trailing empty pieces, so a
		// match at the very end still counts: "a<X>b<X>" splits into three pieces, giving 2.
		return xml.split(Pattern.quote(text), -1).length - 1;
	}

	/** The ids of the top level nodes of the response, in order. */
	private static Vector nodeIds(String xml) {
		Vector ids = new Vector();
		// Relies on the response layout: only a HierarchyNodeId right after a newline and exactly
		// four tabs matches, so ids indented more deeply are skipped.
		Matcher m = Pattern.compile("\n\t\t\t\t<HierarchyNodeId>([^<]*)<").matcher(xml);
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}
}
