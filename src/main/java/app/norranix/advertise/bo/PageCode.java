/*
 * Persistent page with an assigned id and a name; its named query returns all pages in id order.
 */
package app.norranix.advertise.bo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A page that shows advertisements; pages ask for theirs by pageName.
 */
@Entity
@Table(name = "ADVERTISE_PAGE_CODE_TBL")
@NamedQueries({
	@NamedQuery(name = "advertise.fetch.all.page.code.bo.list", query = "from PageCode order by id")
})
public class PageCode implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PAGE_CODE_ID")
	private Integer id;

	// The public advertisement handler matches this value case-insensitively against the pageName
	// request parameter.
	@Column(name = "PAGE_NAME")
	private String pageName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

}
