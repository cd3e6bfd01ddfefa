package t3.utils.dataset;

import java.util.Map;

/**
 * A context node embedded as the value of a key-value pair in an existing
 * object.
 */
public final class ChildNode extends ContextNode {
  public ChildNode(DatasetContext context) {
    super(context);
  }

  @Override
  protected void toMap(Map map) {
    map.put("context", getContext().toMap());
    // A missing content is written as null, and fromMap turns that null back into empty content.
    map.put("content", getContent() == null ? null : getContent().toMap());
  }

  @SuppressWarnings("Duplicates")
  static ChildNode fromMap(Map map) {
    // The "context" entry is required; the content entry may be null.
    ChildNode childNode = new ChildNode(DatasetContext.fromMap((Map) map.get("context")));
    Map content = (Map) map.get("content");
    if (content == null)
      childNode.setContent(null);
    else
      childNode.setContent(ModelNode.fromMap(content));
    return childNode;
  }
}
