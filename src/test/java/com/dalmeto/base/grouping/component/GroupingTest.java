/*
 * Adds two groupings and four associations once through request files, then tests both the request
 * path and the GroupingComponent that DWLBusinessClassFactory returns. All tests share those rows;
 * tests that add rows of their own use other instance keys (5071, 5091) so their reads stay apart.
 * Business object checks run through validateAdd or validateUpdate with a fresh DWLStatus, and
 * their reason codes are compared as a Vector's text. Rule 28 is registered once through an admin
 * request naming the nested AssociatedObjectRule. The as-of test writes history rows straight into
 * H_GROUPING and H_GROUPINGASSOC.
 */
package com.dalmeto.base.grouping.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalmeto.base.DWLControl;
import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.error.DWLError;
import com.dalmeto.base.error.DWLStatus;
import com.dalmeto.base.exception.DWLBaseException;
import com.dalmeto.base.externalrule.Rule;
import com.dalmeto.base.util.DWLBusinessClassFactory;
import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Groupings through the start (examples/grouping), then the rules they rest on: the checks of the
 * business objects, the association rules, the filters of the reads, the entity bean's update
 * check and external rule 28 the component runs.
 */
public class GroupingTest {

	private static final String DIR = "examples/grouping/";

	/** Adds the two groupings and four associations. */
	@BeforeClass
	public static void addGroupings() throws Exception {
		// Run in this order, each expected to succeed, with the associations after the groupings.
		String[] adds = { "01-add-grouping", "02-add-grouping", "03-add-grouping-association",
				"04-add-grouping-association", "05-add-grouping-association", "06-add-grouping-association" };
		for (int i = 0; i < adds.length; i++) {
			// The file name is the assertion message, so a failure names the request that failed.
			assertEquals(adds[i], "SUCCESS", first(run(adds[i]), "ResultCode"));
		}
	}

	@Test
	public void groupings() throws Exception {
		// The update's response carries the new name.
		assertEquals("Smith and Jones household", first(run("07-update-grouping"), "Name"));
		String got = run("10-get-grouping");
		assertEquals("Smith and Jones household", first(got, "Name"));
		assertEquals("Household", first(got, "GroupingValue"));
		assertEquals("Party groups", first(got, "GroupingCatValue"));
		String all = run("11-get-all-groupings-by-entity-id");
		// count finds the literal opening tag twice: two groupings hold the entity.
		assertEquals(2, count(all, "<DWLGroupingBObj>"));
		assertTrue(all, all.contains("<GroupingIdPK>2302</GroupingIdPK>"));
		// The first ReasonCode of the rejected add is 5270.
		assertEquals("5270", first(run("14-add-grouping-rejected"), "ReasonCode"));
	}

	@Test
	public void associations() throws Exception {
		assertEquals("Party 5002 moved in with the Smiths", first(run("08-update-grouping-association"), "Description"));
		assertEquals("SUCCESS", first(run("09-delete-grouping-association"), "ResultCode"));
		String got = run("12-get-grouping-association");
		assertEquals("2029-12-31 23:59:59.999", first(got, "EffectEndDate"));
		assertEquals(2, count(run("13-get-all-grouping-associations"), "<DWLGroupingAssociationBObj>"));
		// the removed association is gone from its grouping
		assertNull(component().getGroupingAssociation("2313", control()));
		// Under ALL, instance 5001 has no association left in grouping 2302.
		Vector left = component().getAllGroupingAssociationsByGroupingIdAndInstancePK("2302", "5001", "ALL", control());
		assertEquals(0, left.size());
		assertEquals("5279", first(run("15-add-grouping-association-rejected"), "ReasonCode"));
	}

	@Test
	public void groupingChecks() throws Exception {
		DWLGroupingBObj grouping = new DWLGroupingBObj();
		grouping.setControl(control());
		grouping.setGroupingType("99");
		grouping.setStartDate("2024-02-01");
		grouping.setEndDate("2024-01-01");
		// The first shape fails four checks, listed in the order validateAdd adds them; a known
		// type, a name, an entity name and no end date clear them all.
		assertEquals("[5271, 5272, 5273, 5274]", reasonCodes(grouping.validateAdd(1, new DWLStatus())).toString());
		grouping.setGroupingType("3");
		grouping.setName("Named");
		grouping.setEntityName("PRODUCT");
		grouping.setEndDate(null);
		assertEquals(0, reasonCodes(grouping.validateAdd(1, new DWLStatus())).size());
		// The same object fails validateUpdate with 5275; no grouping key was set on it.
		assertEquals("[5275]", reasonCodes(grouping.validateUpdate(1, new DWLStatus())).toString());
	}

	@Test
	public void associationRules() throws Exception {
		// With neither grouping nor instance set, level 1 gives two reasons.
		assertEquals("[5276, 5277]", reasonCodes(association(null, null, null).validateAdd(1, new DWLStatus())).toString());
		DWLGroupingAssociationBObj reversed = association(null, "2301", "5009");
		reversed.setEffectStartDate("2024-02-01");
		reversed.setEffectEndDate("2024-01-01");
		assertEquals("[5274]", reasonCodes(reversed.validateAdd(1, new DWLStatus())).toString());
		// Level 2 looks the grouping up, so key 9999 gives 5278.
		assertEquals("[5278]", reasonCodes(association(null, "9999", "5001").validateAdd(2, new DWLStatus())).toString());
		// an instance is in a grouping once; the association itself is no conflict
		assertEquals("[5279]", reasonCodes(association(null, "2301", "5001").validateAdd(2, new DWLStatus())).toString());
		assertEquals(0, reasonCodes(association("2311", "2301", "5001").validateUpdate(2, new DWLStatus())).size());
		// Instance 5009 is in no association of 2301, so the add passes.
		assertEquals(0, reasonCodes(association(null, "2301", "5009").validateAdd(2, new DWLStatus())).size());
	}

	@Test
	public void readFilters() throws Exception {
		// Instance 5071 goes into an ended grouping (2019 to 2020) and into 2302, so the filters
		// can tell them apart.
		GroupingComponent component = component();
		DWLGroupingBObj ended = new DWLGroupingBObj();
		ended.setControl(control());
		ended.setName("Closed campaign");
		ended.setGroupingType("2");
		ended.setEntityName("PARTY");
		ended.setStartDate("2019-01-01");
		ended.setEndDate("2020-01-01");
		String endedId = component.addGrouping(ended).getGroupingIdPK();
		component.addGroupingAssociation(association(null, endedId, "5071"));
		component.addGroupingAssociation(association(null, "2302", "5071"));

		assertEquals("[" + endedId + "]", ids(component.getAllGroupingBObjsByInstancePKAndGroupingFilter("5071", null, "PARTY", "INACTIVE", control())));
		assertEquals("[2302]", ids(component.getAllGroupingBObjsByInstancePKAndGroupingFilter("5071", null, "PARTY", "ACTIVE", control())));
		assertEquals(2, component.getAllGroupingBObjsByInstancePKAndGroupingFilter("5071", null, "PARTY", "ALL", control()).size());
		// Both groupings hold PARTY, so asking for PRODUCT finds none.
		assertEquals(0, component.getAllGroupingBObjsByInstancePKAndGroupingFilter("5071", null, "PRODUCT", "ALL", control()).size());
		// Under ACTIVE the ended grouping reads as null.
		assertNull(component.getGrouping(endedId, "ACTIVE", control()));
		// only the groupings of the requested types
		Vector types = new Vector();
		DWLGroupingRequestParamBObj household = new DWLGroupingRequestParamBObj();
		household.setGroupingType("1");
		types.add(household);
		assertEquals("[2301]", ids(component.getAllGroupingBObjsByInstancePKAndGroupingFilter("5002", types, "PARTY", "ALL", control())));
		// The admin inquiry passes the type filter as one comma-separated parameter, "2, 3"; of
		// 5002's groupings only 2302 matches.
		String byType = handleText(request("<DWLAdminTxInquiry><DWLTxType>getAllGroupingsByEntityId</DWLTxType>"
				+ "<methodParam>PARTY</methodParam><methodParam>5002</methodParam><methodParam>ALL</methodParam>"
				+ "<methodParam>2, 3</methodParam></DWLAdminTxInquiry>"));
		assertEquals(1, count(byType, "<DWLGroupingBObj>"));
		assertEquals("2302", first(byType, "GroupingIdPK"));
	}

	@Test
	public void readsInALanguageTheTypeHasNoNameIn() throws Exception {
		DWLControl french = control();
		french.setRequesterLanguage("200");
		// Language 200 still finds the grouping, in the single read and in the list.
		assertEquals("2301", component().getGrouping("2301", "ALL", french).getGroupingIdPK());
		assertTrue(ids(component().getAllGroupingBObjsByInstancePKAndGroupingFilter("5002", null, "PARTY", "ALL", french)).contains("2301"));
	}

	@Test
	public void byNameAndTypeFilters() throws Exception {
		GroupingComponent component = component();
		DWLGroupingBObj ended = new DWLGroupingBObj();
		ended.setControl(control());
		ended.setName("Name filter group");
		ended.setGroupingType("2");
		ended.setEntityName("PARTY");
		ended.setStartDate("2019-01-01");
		ended.setEndDate("2020-01-01");
		String endedId = component.addGrouping(ended).getGroupingIdPK();
		DWLGroupingBObj open = new DWLGroupingBObj();
		open.setControl(control());
		open.setName("Name filter group");
		open.setGroupingType("2");
		open.setEntityName("PARTY");
		open.setStartDate("2019-01-01");
		String openId = component.addGrouping(open).getGroupingIdPK();
		// Both groupings share name and type and differ only in end date, so each filter returns
		// just one of them.
		assertEquals("[" + endedId + "]", ids(component.getAllGroupingBObjsByNameAndType("Name filter group", "2", "INACTIVE", control())));
		assertEquals("[" + openId + "]", ids(component.getAllGroupingBObjsByNameAndType("Name filter group", "2", "ACTIVE", control())));
	}

	@Test
	public void updateNeedsTheLastUpdateDateRead() throws Exception {
		GroupingComponent component = component();
		// The date read is sent with the first update; the copy below sends the same date after
		// the row has changed.
		String readDate = component.getGrouping("2302", control()).getGroupingLastUpdateDate();
		component.updateGrouping(update("Parties the spring mailing reaches", readDate));
		// an update that names the last update date it read is refused once the row has changed
		DWLGroupingBObj stale = update("A change made on an old copy", readDate);
		try {
			component.updateGrouping(stale);
			fail("an update of a changed row is written");
		} catch (DWLBaseException expected) {
			assertEquals("[5241]", reasonCodes(expected.getStatus()).toString());
		}
		// The refused update left the description written by the first one.
		assertEquals("Parties the spring mailing reaches", component.getGrouping("2302", control()).getDescription());
		try {
			// A blank key is refused with 5252.
			component.getGrouping(" ", control());
			fail("a blank key is read");
		} catch (DWLBaseException expected) {
			assertEquals("[5252]", reasonCodes(expected.getStatus()).toString());
		}
	}

	@Test
	public void associatedBusinessObjectComesFromRule28() throws Exception {
		ensureRule28Added();
		GroupingComponent component = component();
		DWLGroupingAssociationBObj assoc = component.getGroupingAssociation("2311", control());
		// For entity GROUPING the rule returns grouping 2301 of association 2311; "" for NONE
		// comes back as null, and the Integer for BAD gives 5255.
		Object found = component.getGroupingAssociatedBusinessObject(assoc, "GROUPING", control());
		assertEquals("2301", ((DWLGroupingBObj) found).getGroupingIdPK());
		assertNull(component.getGroupingAssociatedBusinessObject(assoc, "NONE", control()));
		try {
			component.getGroupingAssociatedBusinessObject(assoc, "BAD", control());
			fail("an output that is no business object is returned");
		} catch (DWLBaseException expected) {
			assertEquals("[5255]", reasonCodes(expected.getStatus()).toString());
		}
	}

	@Test
	public void associationsByPartyAsOfADate() throws Exception {
		QueryConnection conn = DataManager.getInstance().getQueryConnection();
		try {
			// Grouping 2391 holds PARTY and 2392 holds PRODUCT; association 2393 has an insert
			// image ending June 1 and an update image from then on, and 2394 belongs to the
			// product grouping.
			String grouping = "INSERT INTO H_GROUPING (H_GROUPING_ID, H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, GROUPING_ID,"
					+ " NAME, GROUPING_TP_CD, ENTITY_NAME, LAST_UPDATE_DT) VALUES (?, 'I', 'admin', ?, ?, 'History group', 2, ?, ?)";
			conn.update(grouping, new Object[] { new Long(2391), ts("2024-01-01"), new Long(2391), "PARTY", ts("2024-01-01") });
			conn.update(grouping, new Object[] { new Long(2392), ts("2024-01-01"), new Long(2392), "PRODUCT", ts("2024-01-01") });
			String assoc = "INSERT INTO H_GROUPINGASSOC (H_GROUPING_ASSOC_I, H_ACTION_CODE, H_CREATED_BY, H_CREATE_DT, H_END_DT,"
					+ " GROUPING_ASSOC_ID, INSTANCE_PK, GROUPING_ID, DESCRIPTION, LAST_UPDATE_DT) VALUES (?, ?, 'admin', ?, ?, ?, 5091, ?, ?, ?)";
			conn.update(assoc, new Object[] { new Long(2393), "I", ts("2024-01-01"), ts("2024-06-01"), new Long(2393), new Long(2391), "Before June", ts("2024-01-01") });
			conn.update(assoc, new Object[] { new Long(2393), "U", ts("2024-06-01"), null, new Long(2393), new Long(2391), "Since June", ts("2024-06-01") });
			conn.update(assoc, new Object[] { new Long(2394), "I", ts("2024-01-01"), null, new Long(2394), new Long(2392), "A product", ts("2024-01-01") });
		} finally {
			conn.close();
		}
		DWLControl asOf = control();
		// 2024-03-01 lies between 2024-01-01 and 2024-06-01, so the insert image "Before June"
		// applies.
		asOf.put("inquire_as_of_date", "2024-03-01 00:00:00.0");
		// the association of the party's grouping as it stood in March, not the product's
		Vector got = component().getAllGroupingAssociationsByParty("PARTY", "5091", "ALL", asOf);
		assertEquals(1, got.size());
		assertEquals("Before June", ((DWLGroupingAssociationBObj) got.elementAt(0)).getDescription());
	}

	private static Timestamp ts(String date) {
		// Midnight at the start of the given day.
		return Timestamp.valueOf(date + " 00:00:00");
	}

	/** Rule 28 for the tests: the grouping of the association for entity GROUPING, "" for NONE, else a number. */
	public static class AssociatedObjectRule extends Rule {
		public Object execute(Object input, Object componentObject) throws Exception {
			// The input Vector holds the association, the entity name and the control, in that
			// order.
			Vector in = (Vector) input;
			DWLGroupingAssociationBObj assoc = (DWLGroupingAssociationBObj) in.elementAt(0);
			if ("GROUPING".equals(in.elementAt(1))) {
				return component().getGrouping(assoc.getGroupingId(), (DWLControl) in.elementAt(2));
			}
			// The cast to Object keeps the conditional from mixing a String and an Integer branch
			// type.
			return "NONE".equals(in.elementAt(1)) ? (Object) "" : new Integer(28);
		}
	}

	/**
	 * Set once the rule is stored, so later tests skip the add request.
	 */
	private static boolean rule28Added;

	/**
	 * Synchronized, so two callers cannot both find the flag false and add rule 28 twice.
	 */
	private static synchronized void ensureRule28Added() throws Exception {
		if (!rule28Added) {
			// Adds rule 28 with one Java implementation in force, naming the nested rule class.
			String added = handleText(request("<DWLAdminTx><DWLTxType>addExternalRule</DWLTxType>"
					+ "<DWLTxObject>DWLAdminExternalRuleBObj</DWLTxObject><DWLObject><DWLAdminExternalRuleBObj>"
					+ "<RuleIdPK>28</RuleIdPK><RuleDescription>The business object of a grouping association</RuleDescription>"
					+ "<CreatedDate>2024-01-15 11:00:00.0</CreatedDate><DWLAdminExternalJavaRuleBObj>"
					+ "<RuleInForceIndicator>Y</RuleInForceIndicator><ImplementationOrder>1</ImplementationOrder>"
					+ "<JavaClassName>" + AssociatedObjectRule.class.getName() + "</JavaClassName>"
					+ "</DWLAdminExternalJavaRuleBObj></DWLAdminExternalRuleBObj></DWLObject></DWLAdminTx>"));
			assertTrue(added, added.contains("<ResultCode>SUCCESS</ResultCode>"));
			rule28Added = true;
		}
	}

	private static GroupingComponent component() {
		return (GroupingComponent) DWLBusinessClassFactory.getGenericGroupingComponent();
	}

	private static DWLControl control() {
		DWLControl control = new DWLControl();
		control.setRequesterName("admin");
		control.setRequesterLanguage("100");
		return control;
	}

	private static DWLGroupingBObj update(String description, String lastUpdateDate) {
		DWLGroupingBObj grouping = new DWLGroupingBObj();
		grouping.setControl(control());
		grouping.setGroupingIdPK("2302");
		grouping.setDescription(description);
		grouping.setGroupingLastUpdateDate(lastUpdateDate);
		return grouping;
	}

	private static DWLGroupingAssociationBObj association(String id, String groupingId, String instancePK) {
		DWLGroupingAssociationBObj assoc = new DWLGroupingAssociationBObj();
		assoc.setControl(control());
		assoc.setGroupingAssociationIdPK(id);
		assoc.setGroupingId(groupingId);
		assoc.setInstancePK(instancePK);
		return assoc;
	}

	private static String ids(Vector groupings) {
		Vector ids = new Vector();
		for (int i = 0; i < groupings.size(); i++) {
			ids.add(((DWLGroupingBObj) groupings.elementAt(i)).getGroupingIdPK());
		}
		return ids.toString();
	}

	private static Vector reasonCodes(DWLStatus status) {
		Vector codes = new Vector();
		for (int i = 0; i < status.getDwlErrorGroup().size(); i++) {
			codes.add(String.valueOf(((DWLError) status.getDwlErrorGroup().get(i)).getReasonCode()));
		}
		return codes;
	}

	private static String request(String body) {
		// Wraps the body in a DWLAdminService request with requester admin, language 100 and
		// request ID 2399.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DWLAdminService xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xsi:noNamespaceSchemaLocation=\"DWLAdminService.xsd\"><RequestControl><requestID>2399</requestID><DWLControl>"
				+ "<requesterName>admin</requesterName><requesterLanguage>100</requesterLanguage></DWLControl></RequestControl>"
				+ body + "</DWLAdminService>";
	}

	private static String handleText(String text) throws Exception {
		// Main.handle takes a path, so the text goes into a temporary file that finally deletes.
		File file = File.createTempFile("grouping", ".xml");
		try {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			return Main.handle(file.getPath());
		} finally {
			file.delete();
		}
	}

	private static String run(String name) throws Exception {
		return Main.handle(DIR + name + ".xml");
	}

	private static String first(String xml, String tag) {
		// The first element with this tag, or null; the tag goes into the pattern unquoted.
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	private static int count(String xml, String text) {
		// The -1 limit keeps trailing empty pieces, so "aXbX" split on X gives ["a","b",""], and 3
		// - 1 = 2 matches.
		return xml.split(Pattern.quote(text), -1).length - 1;
	}
}
