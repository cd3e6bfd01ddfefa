package eldanex.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

/**
 * A connection's address as a link; clicking hands it to the program the desktop opens such
 * addresses with.
 */
public class ConnectionLink {
	final String url;
	final Link link;

	public ConnectionLink(Composite parent, String url) {
		this.url = url;
		link = new Link(parent, SWT.NONE);
		link.setText("<a>" + url + "</a>");
		link.addSelectionListener(new LaunchUrlListener(this));
	}
}
