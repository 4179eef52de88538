/*
 * Join row linking one advertisement to one category, kept in its own table with a generated id.
 * Rows are created by the admin save and persisted through the advertisement's cascade. The named
 * delete removes all rows of one advertisement in a single bulk statement, run before the mappings
 * are rebuilt and before an advertisement is deleted.
 */
package app.norranix.advertise.bo;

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

@Entity
@Table(name = "ADVERTISE_DETAILS_CATEGORY_MAPPING_TBL")
@NamedQueries({
	@NamedQuery(name = "advertise.delete.advertise.details.category.mapping.bo", query = "delete from AdvertiseDetailsCategoryMappingBO"
			+ " where advertiseDetailsBO.advertiseDetailsId = :advertiseDetailsId")
})
public class AdvertiseDetailsCategoryMappingBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CATEGORY_MAPPING_ID")
	private Long categoryMappingId;

	// Owning side of the relationship: this field fills ADVERTISE_DETAILS_ID, so a row saved
	// without it would have that column empty.
	@ManyToOne
	@JoinColumn(name = "ADVERTISE_DETAILS_ID")
	private AdvertiseDetailsBO advertiseDetailsBO;

	@ManyToOne
	@JoinColumn(name = "CATEGORY_ID")
	private Category category;

	public Long getCategoryMappingId() {
		return categoryMappingId;
	}

	public void setCategoryMappingId(Long categoryMappingId) {
		this.categoryMappingId = categoryMappingId;
	}

	public AdvertiseDetailsBO getAdvertiseDetailsBO() {
		return advertiseDetailsBO;
	}

	public void setAdvertiseDetailsBO(AdvertiseDetailsBO advertiseDetailsBO) {
		this.advertiseDetailsBO = advertiseDetailsBO;
	}

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

}
