/*
 * Converts ViewLevelPath to and from XStream XML. marshal writes the root type's constant name as
 * an attribute and then one child node per path element, in path order. unmarshal starts from the
 * root type and extends the path once per child node in that same order. For example, a root
 * OBJECT with the elements items (ARRAY) and name (no type) becomes root="OBJECT" followed by two
 * element nodes.
 */
package app.utils.docsview;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import app.utils.document.FieldType;

/**
 * Writes a path as its root type and its elements; reading builds it again through the interning
 * factories, so equal paths come back as the shared instance.
 */
class ViewLevelPathConverter implements Converter {

    @Override
    public boolean canConvert(Class type) {
        // Only the exact class matches; for any other type XStream must use a different converter.
        return type == ViewLevelPath.class;
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        ViewLevelPath path = (ViewLevelPath) source;
        // The constant name is written, not the description, because unmarshal reads it back with
        // valueOf, which accepts only exact constant names.
        writer.addAttribute("root", path.getRootType().name());
        for (PathElement element : path.getElements()) {
            writer.startNode("element");
            writer.addAttribute("name", element.name);
            // An element without a type gets no type attribute; on reading, a missing attribute
            // becomes a null type again.
            if (element.type != null) {
                writer.addAttribute("type", element.type.name());
            }
            writer.endNode();
        }
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // valueOf throws IllegalArgumentException for a root name that is not an exact FieldType
        // constant, unlike the lenient fromString.
        ViewLevelPath path = ViewLevelPath.ofType(FieldType.valueOf(reader.getAttribute("root")));
        while (reader.hasMoreChildren()) {
            reader.moveDown();
            String type = reader.getAttribute("type");
            // Each child wraps the path built so far, so the order of the element nodes is the
            // order of the path.
            path = ViewLevelPath.childOf(path, reader.getAttribute("name"), type == null ? null : FieldType.valueOf(type));
            reader.moveUp();
        }
        return path;
    }
}
