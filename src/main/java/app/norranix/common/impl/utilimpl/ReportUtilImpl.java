/*
 * Factory methods that each build a new DynamicJasper Style for report data cells, page headers,
 * sub-headers and column headers. Every style uses the Verdana small font name at size 6, except
 * the page header at size 8. Each call returns a new Style, so a caller can change one without
 * affecting styles handed to other columns.
 */
package app.norranix.common.impl.utilimpl;

import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.Transparency;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;

import java.awt.Color;

public class ReportUtilImpl {

	public static Style getFieldStringValueReportStyle() {

		Style fieldStyle = new Style();
		fieldStyle.setHorizontalAlign(HorizontalAlign.LEFT);
		fieldStyle.setVerticalAlign(VerticalAlign.TOP);
		// The string-value field style and the text-column detail style set the same alignment,
		// border and font.
		fieldStyle.setBorder(Border.THIN());

		Font font = new Font();
		font.setFontSize(6);
		font.setFontName(Font.VERDANA_SMALL.getFontName());
		fieldStyle.setFont(font);

		return fieldStyle;
	}

	public static Style getNumberFieldColumDetailReportStyle() {

		Style fieldStyle = new Style();
		fieldStyle.setHorizontalAlign(HorizontalAlign.RIGHT);
		fieldStyle.setVerticalAlign(VerticalAlign.TOP);
		fieldStyle.setBorder(Border.THIN());
		// Numbers get thousands separators and no decimals, so 1234567 displays as 1,234,567.
		fieldStyle.setPattern("#,##0");

		Font font = new Font();
		font.setFontSize(6);
		font.setFontName(Font.VERDANA_SMALL.getFontName());
		fieldStyle.setFont(font);

		return fieldStyle;
	}

	public static Style getTextFieldColumDetailReportStyle() {

		Style fieldStyle = new Style();
		fieldStyle.setHorizontalAlign(HorizontalAlign.LEFT);
		fieldStyle.setVerticalAlign(VerticalAlign.TOP);
		fieldStyle.setBorder(Border.THIN());

		Font font = new Font();
		font.setFontSize(6);
		font.setFontName(Font.VERDANA_SMALL.getFontName());
		fieldStyle.setFont(font);

		return fieldStyle;
	}

	public static Style getHeaderStyle() {

		Style headerStyle = new Style();
		headerStyle.setHorizontalAlign(HorizontalAlign.CENTER);
		headerStyle.setVerticalAlign(VerticalAlign.TOP);

		Font font = new Font();
		font.setFontSize(8);
		font.setFontName(Font.VERDANA_SMALL.getFontName());
		headerStyle.setFont(font);

		return headerStyle;
	}

	public static Style getColumnHeaderStyle() {

		Style coloumnHeader = new Style();
		// The light grey fill shows only because the style is also set to opaque transparency.
		coloumnHeader.setBackgroundColor(new Color(230, 230, 230));
		coloumnHeader.setBorder(Border.THIN());
		coloumnHeader.setBorderColor(Color.black);
		coloumnHeader.setHorizontalAlign(HorizontalAlign.CENTER);
		coloumnHeader.setVerticalAlign(VerticalAlign.TOP);
		coloumnHeader.setTransparency(Transparency.OPAQUE);

		Font font = new Font();
		font.setFontSize(6);
		font.setFontName(Font.VERDANA_SMALL.getFontName());
		coloumnHeader.setFont(font);

		return coloumnHeader;
	}

	public static Style getSubHeaderStyle() {

		Style subHeaderStyle = new Style();
		subHeaderStyle.setHorizontalAlign(HorizontalAlign.CENTER);
		subHeaderStyle.setVerticalAlign(VerticalAlign.TOP);

		Font font = new Font();
		font.setFontSize(6);
		font.setFontName(Font.VERDANA_SMALL.getFontName());
		subHeaderStyle.setFont(font);

		return subHeaderStyle;
	}

}
