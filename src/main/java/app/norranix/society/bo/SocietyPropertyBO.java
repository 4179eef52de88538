/*
 * Maps SOCIETY_PROPERTY_TBL, one property within a building level. Each row carries a name,
 * status, type links, area and its unit, ownership type, due amount, an account sub-dimension id,
 * regular and supplementary bill templates, and a last payment date. A property reaches its
 * society only through its level and building, so every society-scoped query joins property to
 * level to building. The bulk updates assign bill templates or the last payment date by id and
 * bypass loaded entities, which keep their old values until refreshed. Most reads filter by a
 * status list and order by property id.
 */
package app.norranix.society.bo;

import app.norranix.bill.bo.BillTemplateBO;

import java.io.Serializable;
import java.util.Date;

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
@Table(name = "SOCIETY_PROPERTY_TBL")
@NamedQueries({
	// Points every listed property at one template by setting the foreign key id; properties not
	// in the list keep their current template. The update needs an active transaction.
	@NamedQuery(name = "update.bill.template.fields.to.propertylist", query = "update SocietyPropertyBO set billTemplateBO.billTemplateId = :billTemplateId"
			+ " where societyPropertyId in (:propertyList)"),
	@NamedQuery(name = "update.supplimentary.bill.template.fields.to.propertylist", query = "update SocietyPropertyBO"
			+ " set supplementaryBillTemplateBO.billTemplateId = :billTemplateId where societyPropertyId in (:propertyList)"),
	@NamedQuery(name = "fetch.society.property.list.for.bill.template", query = "from SocietyPropertyBO p where p.billTemplateBO.billTemplateId = :billTemplateId"
			+ " and p.propertyStatus in (:propertyStatusList) order by p.societyPropertyId"),
	@NamedQuery(name = "fetch.society.property.list.for.supplementary.bill.template", query = "from SocietyPropertyBO p"
			+ " where p.supplementaryBillTemplateBO.billTemplateId = :billTemplateId and p.propertyStatus in (:propertyStatusList) order by p.societyPropertyId"),
	@NamedQuery(name = "update.society.property.due.bill.amt.payment.receiveamount", query = "update SocietyPropertyBO set lastPaymentReceiveDate = :paymentReceiveDate"
			+ " where societyPropertyId = :societyPropertyId"),
	@NamedQuery(name = "society.fetch.property.bo.from.account.sub.dimention.id", query = "from SocietyPropertyBO p where p.accountSubDimentionId = :accountSubDimentionId"),
	@NamedQuery(name = "society.fetch.property.bo.from.account.sub.dimention.id.list", query = "from SocietyPropertyBO p where p.accountSubDimentionId in (:accountSubDimentionIdList)"
			+ " order by p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.property.bo.from.property.id.list", query = "from SocietyPropertyBO p where p.societyPropertyId in (:propertyIdList) order by p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.all.building.level.properties", query = "from SocietyPropertyBO p where p.societyBuildingLevelBO.societyBuildingLevelId = :buildingLevelId"
			+ " and p.propertyStatus in (:propertyBOStatusList) order by p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.count.all.building.level.properties", query = "select count(p) from SocietyPropertyBO p"
			+ " where p.societyBuildingLevelBO.societyBuildingLevelId = :buildingLevelId"
			+ " and p.propertyStatus in (:propertyBOStatusList)"),
	@NamedQuery(name = "society.fetch.all.properties.from.buidingId.and.propertyname", query = "select p from SocietyPropertyBO p join p.societyBuildingLevelBO l"
			+ " where l.societyBuildingBO.societyBuildingId = :buildingId and p.propertyName like :propertyName"
			+ " and p.propertyStatus in (:propertyBOStatusList) order by p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.all.society.properties", query = "select p from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId and p.propertyStatus in (:propertyBOStatusList)"
			+ " and p.isSocietyProperty in (:includeIsSocietyandUserProperty) order by p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.all.society.properties.id.list", query = "select p.societyPropertyId from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId and p.propertyStatus in (:propertyBOStatusList)"
			+ " and p.isSocietyProperty in (:includeIsSocietyandUserProperty) order by p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.count.all.society.properties", query = "select count(p) from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId"),
	@NamedQuery(name = "society.fetch.all.user.society.properties", query = "select p from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId and p.propertyStatus in (:propertyBOStatusList)"
			+ " and p.isSocietyProperty in (:includeIsSocietyandUserProperty)"
			+ " and p.societyPropertyId in (select up.societyPropertyBO.societyPropertyId from UserPropertyBO up"
			+ " where up.userBO.userId = :userId) order by p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.all.user.properties", query = "from SocietyPropertyBO p where p.propertyStatus in (:propertyBOStatusList)"
			+ " and p.societyPropertyId in (select up.societyPropertyBO.societyPropertyId from UserPropertyBO up"
			+ " where up.userBO.userId = :userId) order by p.societyPropertyId"),
	@NamedQuery(name = "society.fetch.all.count.user.properties", query = "select count(p) from SocietyPropertyBO p where p.propertyStatus in (:propertyBOStatusList)"
			+ " and p.societyPropertyId in (select up.societyPropertyBO.societyPropertyId from UserPropertyBO up"
			+ " where up.userBO.userId = :userId)"),
	@NamedQuery(name = "society.get.building.block.propertyid.list", query = "select p.propertyName, p.societyPropertyId from SocietyPropertyBO p join p.societyBuildingLevelBO l join l.societyBuildingBO b"
			+ " where b.societyBO.societyId = :societyId and b.buildingName = :buildingName"
			+ " and p.propertyName in (:blockNumberSet) and p.propertyStatus in (:propertyBOStatusList)"
			+ " and p.isSocietyProperty in (:includeIsSocietyandUserProperty)")
})
public class SocietyPropertyBO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "SOCIETY_PROPERTY_ID")
	private Long societyPropertyId;

	@ManyToOne
	@JoinColumn(name = "BUILDING_LEVEL_ID")
	private SocietyBuildingLevelBO societyBuildingLevelBO;

	@Column(name = "PROPERTY_NAME")
	private String propertyName;

	@Column(name = "PROPERTY_NAME_PLATE_DETAIL")
	private String propertyNamePlateDetail;

	// Integer status code checked by the status IN filters here; a NULL status excludes the
	// property from every one of them.
	@Column(name = "PROPERTY_STATUS")
	private Integer propertyStatus;

	// Boxed Boolean filtered by :includeIsSocietyandUserProperty; a NULL value matches no list.
	@Column(name = "IS_SOCIETY_PROPERTY")
	private Boolean isSocietyProperty;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_TYPE_ID")
	private PropertyTypeBO propertyTypeBO;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_STRUCTURE_TYPE_ID")
	private PropertyStructureTypeBO propertyStructureTypeBO;

	@Column(name = "PROPERTY_AREA")
	private Double propertyArea;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_AREA_UOM_ID")
	private PropertyAreaUOMBO propertyAreaUOMBO;

	@ManyToOne
	@JoinColumn(name = "PROPERTY_OWNERSHIP_TYPE_ID")
	private PropertyOwnershipTypeBO propertyOwnershipTypeBO;

	// Boxed Double, so a NULL column loads as null, not zero.
	@Column(name = "PROPERTY_BILL_DUE_AMOUNT")
	private Double propertyBillDueAmount;

	// A plain Long column rather than a relation, so the two sub-dimension queries compare it by
	// value and no join is made.
	@Column(name = "ACCOUNT_SUB_DIMENTION_ID")
	private Long accountSubDimentionId;

	// Both template links target BillTemplateBO on different columns, so one template can be the
	// regular template for some properties and the supplementary one for others.
	@ManyToOne
	@JoinColumn(name = "BILL_TEMPLATE_ID")
	private BillTemplateBO billTemplateBO;

	// Set in bulk by the supplementary template update and read by the supplementary template
	// query.
	@ManyToOne
	@JoinColumn(name = "SUPPLEMENTARY_BILL_TEMPLATE_ID")
	private BillTemplateBO supplementaryBillTemplateBO;

	// Written by the payment-receive bulk update.
	@Column(name = "LAST_PAYMENT_RECEIVE_DATE")
	private Date lastPaymentReceiveDate;

	public Long getSocietyPropertyId() {
		return societyPropertyId;
	}

	public void setSocietyPropertyId(Long societyPropertyId) {
		this.societyPropertyId = societyPropertyId;
	}

	public SocietyBuildingLevelBO getSocietyBuildingLevelBO() {
		return societyBuildingLevelBO;
	}

	public void setSocietyBuildingLevelBO(SocietyBuildingLevelBO societyBuildingLevelBO) {
		this.societyBuildingLevelBO = societyBuildingLevelBO;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPropertyNamePlateDetail() {
		return propertyNamePlateDetail;
	}

	public void setPropertyNamePlateDetail(String propertyNamePlateDetail) {
		this.propertyNamePlateDetail = propertyNamePlateDetail;
	}

	public Integer getPropertyStatus() {
		return propertyStatus;
	}

	public void setPropertyStatus(Integer propertyStatus) {
		this.propertyStatus = propertyStatus;
	}

	public Boolean getIsSocietyProperty() {
		return isSocietyProperty;
	}

	public void setIsSocietyProperty(Boolean isSocietyProperty) {
		this.isSocietyProperty = isSocietyProperty;
	}

	public PropertyTypeBO getPropertyTypeBO() {
		return propertyTypeBO;
	}

	public void setPropertyTypeBO(PropertyTypeBO propertyTypeBO) {
		this.propertyTypeBO = propertyTypeBO;
	}

	public PropertyStructureTypeBO getPropertyStructureTypeBO() {
		return propertyStructureTypeBO;
	}

	public void setPropertyStructureTypeBO(PropertyStructureTypeBO propertyStructureTypeBO) {
		this.propertyStructureTypeBO = propertyStructureTypeBO;
	}

	public Double getPropertyArea() {
		return propertyArea;
	}

	public void setPropertyArea(Double propertyArea) {
		this.propertyArea = propertyArea;
	}

	public PropertyAreaUOMBO getPropertyAreaUOMBO() {
		return propertyAreaUOMBO;
	}

	public void setPropertyAreaUOMBO(PropertyAreaUOMBO propertyAreaUOMBO) {
		this.propertyAreaUOMBO = propertyAreaUOMBO;
	}

	public PropertyOwnershipTypeBO getPropertyOwnershipTypeBO() {
		return propertyOwnershipTypeBO;
	}

	public void setPropertyOwnershipTypeBO(PropertyOwnershipTypeBO propertyOwnershipTypeBO) {
		this.propertyOwnershipTypeBO = propertyOwnershipTypeBO;
	}

	public Double getPropertyBillDueAmount() {
		return propertyBillDueAmount;
	}

	public void setPropertyBillDueAmount(Double propertyBillDueAmount) {
		this.propertyBillDueAmount = propertyBillDueAmount;
	}

	public Long getAccountSubDimentionId() {
		return accountSubDimentionId;
	}

	public void setAccountSubDimentionId(Long accountSubDimentionId) {
		this.accountSubDimentionId = accountSubDimentionId;
	}

	public BillTemplateBO getBillTemplateBO() {
		return billTemplateBO;
	}

	public void setBillTemplateBO(BillTemplateBO billTemplateBO) {
		this.billTemplateBO = billTemplateBO;
	}

	public BillTemplateBO getSupplementaryBillTemplateBO() {
		return supplementaryBillTemplateBO;
	}

	public void setSupplementaryBillTemplateBO(BillTemplateBO supplementaryBillTemplateBO) {
		this.supplementaryBillTemplateBO = supplementaryBillTemplateBO;
	}

	public Date getLastPaymentReceiveDate() {
		return lastPaymentReceiveDate;
	}

	public void setLastPaymentReceiveDate(Date lastPaymentReceiveDate) {
		this.lastPaymentReceiveDate = lastPaymentReceiveDate;
	}
}
