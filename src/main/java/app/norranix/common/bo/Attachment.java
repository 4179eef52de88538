/*
 * Maps ATTACHMENT_TBL rows. Each row links one uploaded file to an entity (type and id) inside a
 * module (type and id), with its uploader, comment, status and creation time. Both named queries
 * match all four of those keys and a list of allowed statuses, ordered by attachmentId; the second
 * also keeps only one user's files.
 */
package app.norranix.common.bo;

import app.norranix.user.bo.UserBO;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ATTACHMENT_TBL")
@NamedQueries({
	// Rows whose status is not in attachementStatusList are left out, so callers choose which
	// statuses to see by the list they pass.
	@NamedQuery(name = "common.fetch.all.attachement.bo.list.from.type.and.id", query = "from Attachment a"
			+ " where a.attachementEntityTypeId = :attachementEntityTypeId and a.attachementEntityId = :attachementEntityId"
			+ " and a.attachementModuleTypeId = :attachementModuleTypeId and a.attachementModuleId = :attachementModuleId"
			+ " and a.attachementStatus in (:attachementStatusList) order by a.attachmentId"),
	@NamedQuery(name = "common.fetch.all.attachement.bo.list.from.type.id.and.userid", query = "from Attachment a"
			+ " where a.attachementEntityTypeId = :attachementEntityTypeId and a.attachementEntityId = :attachementEntityId"
			+ " and a.attachementModuleTypeId = :attachementModuleTypeId and a.attachementModuleId = :attachementModuleId"
			+ " and a.userBO.userId = :userId and a.attachementStatus in (:attachementStatusList) order by a.attachmentId")
})
public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;

	// Filled by the database's identity column on insert, so it stays null on a new object until
	// it is saved.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ATTACHMENT_ID")
	private Long attachmentId;

	// Entity type and id go together: the same id under another type is a different target, and
	// both queries compare both values.
	@Column(name = "ATTACHEMENT_ENTITY_TYPE_ID")
	private Integer attachementEntityTypeId;

	@Column(name = "ATTACHEMENT_ENTITY_ID")
	private Long attachementEntityId;

	// Module type and id likewise form one key, and both queries require it.
	@Column(name = "ATTACHEMENT_MODULE_TYPE_ID")
	private Integer attachementModuleTypeId;

	@Column(name = "ATTACHEMENT_MODULE_ID")
	private Long attachementModuleId;

	// the user who uploaded the file
	@ManyToOne
	@JoinColumn(name = "USER_ID")
	private UserBO userBO;

	// Kept in a column apart from originalFileName, so the two names can differ.
	@Column(name = "FILE_NAME")
	private String fileName;

	@Column(name = "ORIGINAL_FILE_NAME")
	private String originalFileName;

	@Column(name = "ATTACHEMENT_COMMENT")
	private String attachementComment;

	// An integer code tested against the IN list of the named queries; a null status never passes
	// an IN test in SQL.
	@Column(name = "ATTACHEMENT_STATUS")
	private Integer attachementStatus;

	// TIMESTAMP keeps both the date and the time of day.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATED_DATE")
	private Date createdDate;

	// JPA needs this no-argument constructor to build entities from rows.
	public Attachment() {
	}

	public Long getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(Long attachmentId) {
		this.attachmentId = attachmentId;
	}

	public Integer getAttachementEntityTypeId() {
		return attachementEntityTypeId;
	}

	public void setAttachementEntityTypeId(Integer attachementEntityTypeId) {
		this.attachementEntityTypeId = attachementEntityTypeId;
	}

	public Long getAttachementEntityId() {
		return attachementEntityId;
	}

	public void setAttachementEntityId(Long attachementEntityId) {
		this.attachementEntityId = attachementEntityId;
	}

	public Integer getAttachementModuleTypeId() {
		return attachementModuleTypeId;
	}

	public void setAttachementModuleTypeId(Integer attachementModuleTypeId) {
		this.attachementModuleTypeId = attachementModuleTypeId;
	}

	public Long getAttachementModuleId() {
		return attachementModuleId;
	}

	public void setAttachementModuleId(Long attachementModuleId) {
		this.attachementModuleId = attachementModuleId;
	}

	public UserBO getUserBO() {
		return userBO;
	}

	public void setUserBO(UserBO userBO) {
		this.userBO = userBO;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getOriginalFileName() {
		return originalFileName;
	}

	public void setOriginalFileName(String originalFileName) {
		this.originalFileName = originalFileName;
	}

	public String getAttachementComment() {
		return attachementComment;
	}

	public void setAttachementComment(String attachementComment) {
		this.attachementComment = attachementComment;
	}

	public Integer getAttachementStatus() {
		return attachementStatus;
	}

	public void setAttachementStatus(Integer attachementStatus) {
		this.attachementStatus = attachementStatus;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

}
