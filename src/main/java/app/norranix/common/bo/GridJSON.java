/*
 * The setters take the request's values. toGridString then reads rowNumbers and pageNumber to fill
 * in the page count, and gridRow builds each row it is given.
 */
package app.norranix.common.bo;

import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * jqGrid's paging, sorting and filter values as the request sends them, and the grid's JSON answer.
 */
public class GridJSON {

	private String gridName;
	private String sortName;
	private String sortOrder;
	private Integer pageNumber;
	private Integer rowNumbers;
	/**
	 * Starts false, so a request that never sets it counts as not searching.
	 */
	private Boolean isSearch = Boolean.FALSE;
	private Map<String, String> gridFilterFieldValueMap;

	/**
	 * The grid's answer: the rows of this page (each made by {@link #gridRow}) with the count of all rows.
	 */
	public String toGridString(Long records, JSONArray rows) {
		JSONObject grid = new JSONObject();
		// Without a positive page size, all records count as one page. The max with 1 keeps the
		// division below from dividing by zero when there are no records.
		int pageSize = rowNumbers == null || rowNumbers <= 0 ? Math.max(records.intValue(), 1) : rowNumbers;
		grid.put("page", pageNumber == null ? 1 : pageNumber);
		// Rounds up: 45 records at 20 a page give (45 + 19) / 20 = 3 pages, and 0 records give 0.
		grid.put("total", (records + pageSize - 1) / pageSize);
		grid.put("records", records);
		grid.put("rows", rows);
		return grid.toString();
	}

	/**
	 * Nulls become empty strings and every other cell becomes its toString(), so the grid always
	 * gets text, in the given order.
	 */
	public static JSONObject gridRow(Object id, Object... cells) {
		JSONObject row = new JSONObject();
		JSONArray cell = new JSONArray();
		for (Object value : cells) {
			cell.add(value == null ? "" : value.toString());
		}
		row.put("id", id);
		row.put("cell", cell);
		return row;
	}

	public String getGridName() {
		return gridName;
	}

	public void setGridName(String gridName) {
		this.gridName = gridName;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getRowNumbers() {
		return rowNumbers;
	}

	public void setRowNumbers(Integer rowNumbers) {
		this.rowNumbers = rowNumbers;
	}

	public Boolean getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(Boolean isSearch) {
		this.isSearch = isSearch;
	}

	public Map<String, String> getGridFilterFieldValueMap() {
		return gridFilterFieldValueMap;
	}

	public void setGridFilterFieldValueMap(Map<String, String> gridFilterFieldValueMap) {
		this.gridFilterFieldValueMap = gridFilterFieldValueMap;
	}
}
