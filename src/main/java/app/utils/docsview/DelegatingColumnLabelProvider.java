/*
 * Column label provider that lets a CellStyleProvider decide each cell's text, image, font,
 * tooltip and colours. For any attribute where the delegate returns null, it falls back to the
 * standard JFace ColumnLabelProvider answer.
 */
package app.utils.docsview;

import java.util.Optional;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

import t3.utils.styling.CellStyleProvider;

public class DelegatingColumnLabelProvider extends ColumnLabelProvider {

        /**
         * Must be non-null, because every getter calls it without a check.
         */
        private CellStyleProvider delegate;

        public DelegatingColumnLabelProvider(CellStyleProvider delegate) {
            this.delegate = delegate;
        }

        @Override
        public String getText(Object element) {
            // orElseGet calls the superclass only when the delegate gives null; for text, that
            // default is the element's toString.
            return Optional.ofNullable(delegate.getText(element)).orElseGet(()-> super.getText(element));
        }

        @Override
        public Image getImage(Object element) {
            return Optional.ofNullable(delegate.getImage(element)).orElseGet(()-> super.getImage(element));
        }

        @Override
        public Font getFont(Object element) {
            return Optional.ofNullable(delegate.getFont(element)).orElseGet(()-> super.getFont(element));
        }

        @Override
        public String getToolTipText(Object element) {
            return Optional.ofNullable(delegate.getToolTipText(element)).orElseGet(()-> super.getToolTipText(element));
        }

        @Override
        public Color getBackground(Object element) {
            return Optional.ofNullable(delegate.getBackground(element)).orElseGet(()-> super.getBackground(element));
        }

        @Override
        public Color getForeground(Object element) {
            return Optional.ofNullable(delegate.getForeground(element)).orElseGet(()-> super.getForeground(element));
        }
    }
