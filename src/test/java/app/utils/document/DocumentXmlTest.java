/*
 * Round-trips a document tree through XStream with the converters that the three node classes
 * register, and checks the aliases written and read. Reading with a fresh XStream shows the
 * registrations alone are enough to rebuild parent and root links, the level, the key name and
 * diff statuses. Earlier aliases of a field are still read, so older XML keeps loading.
 */
package app.utils.document;

import static org.junit.Assert.*;

import org.junit.Test;

import com.thoughtworks.xstream.XStream;

public class DocumentXmlTest {

    private static XStream xstream() {
        XStream xstream = new XStream();
        // XStream rejects types it has not been told to allow, so the document package is allowed
        // by wildcard.
        xstream.allowTypesByWildcard(new String[] {"app.utils.document.**"});
        // Each class registers its own converters and aliases, so all three calls are needed to
        // write and read the whole tree.
        DocumentNode.registerConverters(xstream);
        ObjectNode.registerConverters(xstream);
        RootDocument.registerConverters(xstream);
        return xstream;
    }

    @Test
    public void roundTripUnderTheRegisteredAliases() {
        RootDocument doc = DocumentTreeTest.sample();
        doc.setLevel(2);
        doc.resolveDottedPath("address.city").setDiffStatus(DiffStatus.DIFFERING);
        String xml = xstream().toXML(doc);
        // The root element is written under its registered alias rather than the class name.
        assertTrue(xml, xml.startsWith("<t3.utils.document.g>"));
        // the last alias registered for a field is the one written
        assertTrue(xml, xml.contains("<aXO>_id</aXO>") && xml.contains("<bhN ") && xml.contains("<bhS>DIFFERING</bhS>"));
        // The back-link to the root and the key name are not written as plain fields.
        assertFalse(xml, xml.contains("<root") || xml.contains("<keyName>"));

        RootDocument back = (RootDocument) xstream().fromXML(xml);
        assertTrue(doc.isSameStructure(back));
        assertEquals(2, back.getLevel());
        DocumentNode sku = back.resolveDottedPath("items.0.sku");
        // Parent and root links are rebuilt on reading, so nodes point into the new tree.
        assertSame(back.getChild("items"), sku.getParent().getParent());
        assertSame(back, sku.getRoot());
        assertEquals(DiffStatus.DIFFERING, back.resolveDottedPath("address.city").getDiffStatus());
        // The key field is recognised again after reading.
        assertTrue(back.getChild("_id").isRootPath());

        // the earlier aliases of a field are still read
        RootDocument old = (RootDocument) xstream().fromXML(xml.replace("aXO>", "aWq>").replace("bhS>", "bgo>"));
        assertEquals("_id", old.getKeyName());
        assertEquals(DiffStatus.DIFFERING, old.resolveDottedPath("address.city").getDiffStatus());
    }
}
