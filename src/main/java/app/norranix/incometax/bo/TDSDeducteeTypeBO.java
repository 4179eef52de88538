/*
 * JPA entity for one deductee type in TDS_DEDUCTEE_TYPE_TBL, holding a database-generated id and a
 * title; its two named queries return every row ordered by id.
 */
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
@Table(name = "TDS_DEDUCTEE_TYPE_TBL")
@NamedQueries({
	// Both names run the same query, so either returns the identical ordered list.
	@NamedQuery(name = "income.tax.fetch.all.tds.deductee.type.bo.list", query = "from TDSDeducteeTypeBO order by tdsDeducteeTypeId"),
	@NamedQuery(name = "account.fetch.tds.deductee.type.bo.list", query = "from TDSDeducteeTypeBO order by tdsDeducteeTypeId")
})
public class TDSDeducteeTypeBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// IDENTITY leaves the id null until the database assigns it on insert.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "TDS_DEDUCTEE_TYPE_ID")
	private Long tdsDeducteeTypeId;

	@Column(name = "DEDUCTEE_TYPE_TITLE")
	private String deducteeTypeTitle;

	public Long getTdsDeducteeTypeId() {
		return tdsDeducteeTypeId;
	}

	public void setTdsDeducteeTypeId(Long tdsDeducteeTypeId) {
		this.tdsDeducteeTypeId = tdsDeducteeTypeId;
	}

	public String getDeducteeTypeTitle() {
		return deducteeTypeTitle;
	}

	public void setDeducteeTypeTitle(String deducteeTypeTitle) {
		this.deducteeTypeTitle = deducteeTypeTitle;
	}
}
