package app.norranix.incometax.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "TDS_NATURE_OF_PAYMENT_TBL")
@NamedQueries({
	@NamedQuery(name = "income.tax.fetch.all.tds.nature.of.payment.bo.list", query = "from TDSNatureOfPaymentBO order by sectionCode")
})
public class TDSNatureOfPaymentBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "TDS_NATURE_OF_PAYMENT_ID")
	private Long tdsNatureOfPaymentId;

	@Column(name = "SECTION_CODE")
	private String sectionCode;

	@Column(name = "NATURE_OF_PAYMENT_TITLE")
	private String natureOfPaymentTitle;

	public Long getTdsNatureOfPaymentId() {
		return tdsNatureOfPaymentId;
	}

	public void setTdsNatureOfPaymentId(Long tdsNatureOfPaymentId) {
		this.tdsNatureOfPaymentId = tdsNatureOfPaymentId;
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getNatureOfPaymentTitle() {
		return natureOfPaymentTitle;
	}

	public void setNatureOfPaymentTitle(String natureOfPaymentTitle) {
		this.natureOfPaymentTitle = natureOfPaymentTitle;
	}
}
