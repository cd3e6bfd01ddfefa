/*
 * Serves as the top context of a model, with its content restricted to an object node. setContent
 * rejects anything else, and fromMap clears the content instead of setting it when the stored
 * content is null.
 */
package t3.utils.dataset;

import java.util.Map;

/**
 * The root context of the model.
 */
public final class RootNode extends ContextNode {
  RootNode(DatasetContext context) {
    super(context);
  }

  public ObjectNode getRootObject() {
    return (ObjectNode) super.getContent();
  }

  @Override
  public void setContent(ModelNode content) {
    // A null argument also fails, since instanceof is false for null; emptying the root has to go
    // through clearContent.
    if (!(content instanceof ObjectNode)) {
      throw new IllegalArgumentException("The root node can only receive an object as content");
    }
    super.setContent(content);
  }

  @Override
  protected void toMap(Map map) {
    map.put("context", getContext().toMap());
    map.put("content", getRootObject() == null ? null : getRootObject().toMap());
  }

  @SuppressWarnings("Duplicates")
  static RootNode fromMap(Map map) {
    RootNode rootNode = new RootNode(DatasetContext.fromMap((Map) map.get("context")));
    Map content = (Map) map.get("content");
    if (content == null)
      rootNode.clearContent();
    else
      rootNode.setContent(ObjectNode.fromMap(content));
    return rootNode;
  }

  @Override
  public ModelNode getContent() {
    // Goes through getRootObject, so getContent and getRootObject always return the same object.
    return getRootObject();
  }
}
