package t3.utils;

import com.thoughtworks.xstream.XStream;

import app.utils.docsview.DocsTableViewState;
import app.utils.docsview.ViewLevelPath;

/**
 * The program's one XStream, with the converters and aliases of the types it stores as XML.
 */
public final class Xml {
    private static final XStream SERIALIZER = create();

    private Xml() {
    }

    public static XStream serializer() {
        return SERIALIZER;
    }

    private static XStream create() {
        XStream xstream = new XStream();
        // Only the stored types are read back; any other root element is refused.
        xstream.allowTypes(new Class[] { DocsTableViewState.class, ViewLevelPath.class });
        DocsTableViewState.registerConverters(xstream);
        ViewLevelPath.registerConverters(xstream);
        return xstream;
    }
}
