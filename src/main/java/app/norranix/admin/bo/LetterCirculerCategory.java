/*
 * Persistent letter and circular folder with a database-generated id and a name; its one named
 * query lists every folder sorted by categoryName.
 */
package app.norranix.admin.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A folder that letter and circular templates are filed under.
 */
@Entity
@Table(name = "LETTER_CIRCULER_CATEGORY_TBL")
@NamedQueries({
	// HQL names the entity class rather than the table, so renaming the class also means changing
	// this query; folders come back alphabetical by name.
	@NamedQuery(name = "admin.fetch.letter.circular.folder.list", query = "from LetterCirculerCategory order by categoryName")
})
public class LetterCirculerCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	// IDENTITY leaves the id null until the row is inserted, so a folder bound from a form without
	// an id is a new one.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LETTER_CIRCULER_CATEGORY_ID")
	private Long letterCirculerCategoryId;

	@Column(name = "CATEGORY_NAME")
	private String categoryName;

	public Long getLetterCirculerCategoryId() {
		return letterCirculerCategoryId;
	}

	public void setLetterCirculerCategoryId(Long letterCirculerCategoryId) {
		this.letterCirculerCategoryId = letterCirculerCategoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
