/*
 * Maps an advertisement or sponsor row with its text, contact details, image name, provider type
 * and status codes. Two cascading one-to-many lists hold its page and category mapping rows, while
 * two transient lists carry the picks of the admin form. The admin handler turns the picks into
 * mapping rows before saving, and copies the rows back into picks for editing. Each selecting
 * named query filters by lists of provider types and statuses.
 */
package app.norranix.advertise.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An advertisement or a sponsor (providerTypeId), shown on the pages it is mapped to and listed in the market under
 * its categories while its status is active.
 */
@Entity
@Table(name = "ADVERTISE_DETAILS_TBL")
@NamedQueries({
	// An advertisement qualifies when any of its page mappings has a listed page id; the
	// in-subquery yields it once even if it is mapped to several listed pages, and results come in
	// id order. The count query uses the same filter without ordering. The update sets imageName
	// in one bulk statement, which bypasses any copy of the advertisement already loaded in the
	// session. The market query picks by one category and sorts by provider name.
	@NamedQuery(name = "advertise.fetch.addvertise.detail.bo.list", query = "from AdvertiseDetailsBO a where a.advertiseDetailsId in"
			+ " (select m.advertiseDetailsBO.advertiseDetailsId from AdvertiseDetailsPageMappingBO m where m.pageCode.id in (:pageCodeList))"
			+ " and a.providerTypeId in (:providerTypeList) and a.status in (:statusList) order by a.advertiseDetailsId"),
	@NamedQuery(name = "advertise.fetch.count.addvertise.detail.bo.list", query = "select count(*) from AdvertiseDetailsBO a where a.advertiseDetailsId in"
			+ " (select m.advertiseDetailsBO.advertiseDetailsId from AdvertiseDetailsPageMappingBO m where m.pageCode.id in (:pageCodeList))"
			+ " and a.providerTypeId in (:providerTypeList) and a.status in (:statusList)"),
	@NamedQuery(name = "advertise.update.advertise.details.bo.crop.image", query = "update AdvertiseDetailsBO set imageName = :imageName"
			+ " where advertiseDetailsId = :advertiseId"),
	@NamedQuery(name = "market.fetch.all.advertisement.from.categoryid", query = "from AdvertiseDetailsBO a where a.advertiseDetailsId in"
			+ " (select m.advertiseDetailsBO.advertiseDetailsId from AdvertiseDetailsCategoryMappingBO m where m.category.id = :categoryId)"
			+ " and a.providerTypeId in (:providerTypeList) and a.status in (:statusList) order by a.providerName")
})
public class AdvertiseDetailsBO implements Serializable {

	private static final long serialVersionUID = 1L;

	// Codes stored in PROVIDER_TYPE_ID and STATUS. As Integer objects they are compared with
	// equals, and the handlers treat any type other than the sponsor code as an advertisement and
	// any status other than active as inactive.
	public static final Integer PROVIDER_TYPE_ADVERTISEMENT = 1;
	public static final Integer PROVIDER_TYPE_SPONSOR = 2;
	public static final Integer STATUS_INACTIVE = 0;
	public static final Integer STATUS_ACTIVE = 1;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ADVERTISE_DETAILS_ID")
	private Long advertiseDetailsId;

	@Column(name = "PROVIDER_NAME")
	private String providerName;

	@Column(name = "ADVERTISE_TITLE")
	private String advertiseTitle;

	@Column(name = "ADVERTISE_DESCRIPTION", length = 2000)
	private String advertiseDescription;

	@Column(name = "CONTACT_NUMBER")
	private String contactNumber;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "ADDRESS")
	private String address;

	@Column(name = "IMAGE_NAME")
	private String imageName;

	@Column(name = "PROVIDER_TYPE_ID")
	private Integer providerTypeId;

	@Column(name = "STATUS")
	private Integer status;

	// The mapping row's advertiseDetailsBO field owns the join column, so each row added here must
	// point back to this advertisement. With cascade ALL, saving the advertisement also saves rows
	// added to this list.
	@OneToMany(mappedBy = "advertiseDetailsBO", cascade = CascadeType.ALL)
	private List<AdvertiseDetailsPageMappingBO> pageMappingList = new ArrayList<AdvertiseDetailsPageMappingBO>();

	// Same ownership and cascade as the page mapping list.
	@OneToMany(mappedBy = "advertiseDetailsBO", cascade = CascadeType.ALL)
	private List<AdvertiseDetailsCategoryMappingBO> categoryMappingList = new ArrayList<AdvertiseDetailsCategoryMappingBO>();

	/** The pages and categories picked on the admin form; the mapping lists are made from them when it is saved. */
	@Transient
	private List<PageCode> pageCodeList = new ArrayList<PageCode>();

	@Transient
	private List<Category> categoryList = new ArrayList<Category>();

	public Long getAdvertiseDetailsId() {
		return advertiseDetailsId;
	}

	public void setAdvertiseDetailsId(Long advertiseDetailsId) {
		this.advertiseDetailsId = advertiseDetailsId;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public String getAdvertiseTitle() {
		return advertiseTitle;
	}

	public void setAdvertiseTitle(String advertiseTitle) {
		this.advertiseTitle = advertiseTitle;
	}

	public String getAdvertiseDescription() {
		return advertiseDescription;
	}

	public void setAdvertiseDescription(String advertiseDescription) {
		this.advertiseDescription = advertiseDescription;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public Integer getProviderTypeId() {
		return providerTypeId;
	}

	public void setProviderTypeId(Integer providerTypeId) {
		this.providerTypeId = providerTypeId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	// Returns the live list, not a copy; the admin handler adds new mapping rows straight into it
	// before saving.
	public List<AdvertiseDetailsPageMappingBO> getPageMappingList() {
		return pageMappingList;
	}

	public void setPageMappingList(List<AdvertiseDetailsPageMappingBO> pageMappingList) {
		this.pageMappingList = pageMappingList;
	}

	public List<AdvertiseDetailsCategoryMappingBO> getCategoryMappingList() {
		return categoryMappingList;
	}

	public void setCategoryMappingList(List<AdvertiseDetailsCategoryMappingBO> categoryMappingList) {
		this.categoryMappingList = categoryMappingList;
	}

	// Returns the live transient list. Editing fills it from the stored mappings and saving reads
	// it to build new ones; being transient, it is never stored itself.
	public List<PageCode> getPageCodeList() {
		return pageCodeList;
	}

	public void setPageCodeList(List<PageCode> pageCodeList) {
		this.pageCodeList = pageCodeList;
	}

	public List<Category> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<Category> categoryList) {
		this.categoryList = categoryList;
	}
}
