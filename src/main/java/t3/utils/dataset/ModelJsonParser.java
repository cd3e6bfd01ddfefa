/*
 * Parses JSON text into an object, has JsonModelReader read collections from it with the given
 * options, and returns them. Any parse failure, reader message or empty result becomes a
 * ModelParseException.
 */
package t3.utils.dataset;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

import t3.sqlnosql.common.ParseOptions;

public class ModelJsonParser {

  public static List parse(String jsonContent, ParseOptions options) throws ModelParseException {
    JsonObject json;
    try {
      // Any failure, including valid JSON that is not an object, is reported with the same generic
      // message.
      json = new JsonParser().parse(jsonContent).getAsJsonObject();
    } catch (Exception e) {
      throw new ModelParseException(Collections.singletonList("Couldn't parse the given JSON content"));
    }
    if (!json.isJsonObject()) {
      throw new ModelParseException(Collections.singletonList("The JSON content doesn't contain a valid model Object"));
    }

    JsonModelReader reader = new JsonModelReader(json, options);
    List collections = reader.getCollections();
    List messages = reader.getMessages();
    // Reader messages take precedence: any message fails the parse even when collections were
    // found.
    if (messages.isEmpty()) {
      if (collections.isEmpty())
        throw new ModelParseException(Collections.singletonList("The file doesn't contain any MongoDB collection"));
      else
        return collections;
    } else {
      throw new ModelParseException(messages);
    }
  }
}
