/*
 * Writes a Vector holding one string through DWLAdminXMLifier under a top-level Notes element,
 * then parses the result with the JDK DOM parser. The same text must come back, so & and < have to
 * be escaped in the output or the parse would fail.
 */
package com.dalmeto.base.admin.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/** Object graphs written as XML by the admin XMLifier. */
public class DWLAdminXMLifierTest {

    @Test
    public void stringInVectorIsEscaped() throws Exception {
        Vector notes = new Vector();
        notes.add("R&D <West>");
        DWLAdminXMLifier xmlifier = new DWLAdminXMLifier(notes, "DWLAdminResponse.xsd");
        xmlifier.setTopLevel("Notes");
        String xml = xmlifier.getXml("");
        assertEquals("R&D <West>", DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement().getTextContent().trim());
    }
}
