/*
 * Maps a JPA entity holding one month in which a time-specific column is charged, and declares the
 * named queries that read or delete a column's months. saveBillTemplateDynamicField in
 * BillServiceImpl deletes all months of a field and then writes one row per month sent. The period
 * query in SocietyTemplateFieldBO matches these rows by their monthDetail text.
 */
package app.norranix.bill.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

// a month a time-specific field is charged in; monthDetail is "MMM-yyyy" in the JVM's locale, as BillDaoImpl formats periods
@Entity
@Table(name = "TEMPLATE_FIELD_MONTH_MAPPING_TBL")
@NamedQueries({
	// Removes only the listed months of one column, compared as exact text.
	@NamedQuery(name = "delete.bill.template.fields.month.mapping.from.month.details.list", query = "delete from TemplateFieldMonthMappingBO"
			+ " where societyTemplateFieldBO.societyTemplateFiledId = :societyTemplateFieldId and monthDetail in (:monthDetailsList)"),
	@NamedQuery(name = "delete.bill.template.fields.month.mapping.from.month.details.list.by.template.field.id", query = "delete from TemplateFieldMonthMappingBO"
			+ " where societyTemplateFieldBO.societyTemplateFiledId = :societyTemplateFieldId"),
	@NamedQuery(name = "fetch.bill.template.fields.month.mapping.from.soceity.template.field.id", query = "select m.monthDetail from TemplateFieldMonthMappingBO m"
			+ " where m.societyTemplateFieldBO.societyTemplateFiledId = :societyTemplateFieldId order by m.templateFieldMonthMappingId"),
	@NamedQuery(name = "fetch.bill.template.fields.month.mapping.from.soceity.template.field.id.list", query = "select m.societyTemplateFieldBO.societyTemplateFiledId,"
			+ " m.monthDetail from TemplateFieldMonthMappingBO m where m.societyTemplateFieldBO.societyTemplateFiledId in (:societyTemplateFieldIdList)"
			+ " order by m.templateFieldMonthMappingId")
})
public class TemplateFieldMonthMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "TEMPLATE_FIELD_MONTH_MAPPING_ID")
	private Long templateFieldMonthMappingId;

	@ManyToOne
	@JoinColumn(name = "SOCIETY_TEMPLATE_FIELD_ID")
	private SocietyTemplateFieldBO societyTemplateFieldBO;

	// This is free text, not a date: 'Apr-2024' and 'APR-2024' are different months to every
	// comparison, and a change of JVM locale changes the names written.
	@Column(name = "MONTH_DETAIL")
	private String monthDetail;

	public Long getTemplateFieldMonthMappingId() {
		return templateFieldMonthMappingId;
	}

	public void setTemplateFieldMonthMappingId(Long templateFieldMonthMappingId) {
		this.templateFieldMonthMappingId = templateFieldMonthMappingId;
	}

	public SocietyTemplateFieldBO getSocietyTemplateFieldBO() {
		return societyTemplateFieldBO;
	}

	public void setSocietyTemplateFieldBO(SocietyTemplateFieldBO societyTemplateFieldBO) {
		this.societyTemplateFieldBO = societyTemplateFieldBO;
	}

	public String getMonthDetail() {
		return monthDetail;
	}

	public void setMonthDetail(String monthDetail) {
		this.monthDetail = monthDetail;
	}
}
