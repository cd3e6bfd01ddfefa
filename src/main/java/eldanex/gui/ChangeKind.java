/*
 * Enumerates five change or select operations, each pairing an action label with the component it
 * applies to, source or target, exposed through two getters.
 */
package eldanex.gui;

public enum ChangeKind {

	CHANGE_SOURCE("Change", "source"), 
	CHANGE_MERGE_SOURCE("Change/merge", "source"), 
	CHANGE_TARGET("Change", "target"), 
	SELECT_SOURCE("Select", "source"), 
	SELECT_TARGET("Select", "target");
	
	private String type;
	private String applicableComponent;

	private ChangeKind(String type, String applicableComponent) {
		this.type = type;
		this.applicableComponent = applicableComponent;
	}

	public String getType() {
		return type;
	}

	public String getApplicableComponent() {
		return applicableComponent;
	}
}
