package t3.utils.dataset;

import java.util.List;

import t3.sqlnosql.SourceField;

/**
 * Resolves the dataset tree in a model into usable objects for the requesting
 * component.
 */
public interface DatasetResolver {
  /**
   * Resolves the given dataset.
   *
   * @param dataset The dataset to map.
   * @return The objects the dataset resolves to.
   */
  List resolve(Dataset dataset);

  /**
   * Resolves the given field.
   *
   * @param fieldNode The field to resolve.
   * @return The objects the field resolves to.
   */
  List resolve(SourceField fieldNode);
}
