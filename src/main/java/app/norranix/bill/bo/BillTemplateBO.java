/*
 * Maps a named bill template owned by one society and tagged with a bill type and a status; its
 * one query lists a society's templates for the chosen statuses and types.
 */
package app.norranix.bill.bo;

import app.norranix.society.bo.SocietyBO;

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

// memberBillType: 1 regular, 2 supplementary
@Entity
@Table(name = "BILL_TEMPLATE_TBL")
@NamedQueries({
	// Both filters take lists, so one call may return templates of several statuses and bill types
	// at once. Rows come back in ascending billTemplateId order.
	@NamedQuery(name = "bill.fetch.all.society.templates", query = "from BillTemplateBO t where t.societyBO.societyId = :societyId"
			+ " and t.billTemplateStatus in (:billTemplateStatusList) and t.memberBillType in (:memberBillTypeList) order by t.billTemplateId")
})
public class BillTemplateBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "BILL_TEMPLATE_ID")
	private Long billTemplateId;

	// Many templates share one society, and the query reaches societyId through this join.
	@ManyToOne
	@JoinColumn(name = "SOCIETY_ID")
	private SocietyBO societyBO;

	@Column(name = "BILL_TEMPLATE_NAME")
	private String billTemplateName;

	@Column(name = "MEMBER_BILL_TYPE")
	private Integer memberBillType;

	@Column(name = "BILL_TEMPLATE_STATUS")
	private Integer billTemplateStatus;

	public Long getBillTemplateId() {
		return billTemplateId;
	}

	public void setBillTemplateId(Long billTemplateId) {
		this.billTemplateId = billTemplateId;
	}

	public SocietyBO getSocietyBO() {
		return societyBO;
	}

	public void setSocietyBO(SocietyBO societyBO) {
		this.societyBO = societyBO;
	}

	public String getBillTemplateName() {
		return billTemplateName;
	}

	public void setBillTemplateName(String billTemplateName) {
		this.billTemplateName = billTemplateName;
	}

	public Integer getMemberBillType() {
		return memberBillType;
	}

	public void setMemberBillType(Integer memberBillType) {
		this.memberBillType = memberBillType;
	}

	public Integer getBillTemplateStatus() {
		return billTemplateStatus;
	}

	public void setBillTemplateStatus(Integer billTemplateStatus) {
		this.billTemplateStatus = billTemplateStatus;
	}
}
