/*
 * Runs the processor's two statements on a QueryConnection from DataManager and turns each result
 * set into DWLDefaultedSourceValueBObj objects with a new processor. The current query for CONTACT
 * 5001 finds two rows. The history query, given the same keys and one timestamp, finds the single
 * image in force at that time. The connection is closed in finally whatever the assertions do.
 */
package com.dalmeto.base.defaultSourceValue.component;

import static org.junit.Assert.assertEquals;

import com.dalmeto.base.db.DataManager;
import com.dalmeto.base.db.QueryConnection;
import com.dalmeto.base.webservices.Main;

import java.sql.Timestamp;
import java.util.Vector;

import org.junit.Test;

/**
 * The defaulted source value job, doing the caller's part (running the processor's statements):
 * the values of an instance now, and as of a time from their history.
 */
public class DefaultedSourceValueResultSetProcessorTest {

    @Test
    public void currentAndHistoryRows() throws Exception {
        Main.prepareDatabase();
        QueryConnection connection = DataManager.getInstance().getQueryConnection();
        try {
            // Parameters bind in order: entity name, then the instance key as a Long.
            Vector now = new DefaultedSourceValueResultSetProcessor().getObjectFromResultSet(connection.queryResults(
                    DefaultedSourceValueResultSetProcessor.GET_ALL_DEFAULTED_SOURCE_VALUE_BY_ENTITYNAME_INSTANCEPK,
                    new Object[] { "CONTACT", new Long(5001) }));
            assertEquals(2, now.size());
            DWLDefaultedSourceValueBObj first = (DWLDefaultedSourceValueBObj) now.get(0);
            assertEquals("100", first.getEObjDefaultSourceValue().getDefaultValue());
            // The first row has a default value but no source value, both read through the entity
            // object the business object holds.
            assertEquals(null, first.getEObjDefaultSourceValue().getSourceValue());

            Timestamp jan = Timestamp.valueOf("2024-01-15 00:00:00");
            Vector then = new DefaultedSourceValueResultSetProcessor().getObjectFromResultSet(connection.queryResults(
                    DefaultedSourceValueResultSetProcessor.GET_ALL_DEFAULTED_SOURCE_VALUE_HISTORY_BY_ENTITYNAME_INSTANCEPK,
                    new Object[] { "CONTACT", new Long(5001), jan, jan }));
            assertEquals(1, then.size());
            DWLDefaultedSourceValueBObj image = (DWLDefaultedSourceValueBObj) then.get(0);
            // On a history image the default value is read from the business object itself, next
            // to the action code "I" and the history key 11.
            assertEquals("200", image.getDefaultValue());
            assertEquals("I", image.getDefaultSourceValueHistActionCode());
            assertEquals(new Long(11), image.getEObjDefaultSourceValue().getHistoryIdPK());
        } finally {
            connection.close();
        }
    }
}
