package eldanex.gui.view;

import t3.utils.dataset.DatasetModel;

/**
 * The model one import unit's part of the mapping tree shows, with the validator its nodes ask.
 */
class TreeContext {

    final DatasetModel model;
    final ModelValidator validator;

    TreeContext(DatasetModel model) {
        this.model = model;
        this.validator = new ModelValidator(model);
    }
}
