/*
 * Builds a paged Hibernate Query for a data grid from a base HQL string and a GridJSON request.
 * Search filters become LIKE conditions with bound parameters, the grid's sort key goes ahead of
 * the base ordering, and names are checked by isPropertyPath before entering the HQL.
 */
package app.norranix.common.impl.daoimpl;

import app.norranix.common.bo.GridJSON;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

public class ParentDaoImpl {

	@SuppressWarnings({ "deprecation" })
	public Query createGridCriteria(String query, GridJSON gridJSON, Boolean isCountQuery,Session session) {
		// A base query's own "order by" (in any case) is set aside, so that filters go before it.
		int orderByIndex = query.toLowerCase().lastIndexOf("order by");
		StringBuffer criteriaQueryStrBuf = new StringBuffer(orderByIndex == -1 ? query : query.substring(0, orderByIndex));
		String orderByKeys = orderByIndex == -1 ? "" : query.substring(orderByIndex + "order by".length());
		// filter values are bound as parameters instead of being pasted into the query
		Map<String, String> filterParameterMap = new LinkedHashMap<String, String>();
		if(gridJSON.getIsSearch()) {
			Integer fieldCounter = 1;
			// A "where" in any case is detected; when one exists, the counter starts at 2 so
			// each filter is prefixed with "and".
			if(criteriaQueryStrBuf.toString().toLowerCase().indexOf("where") == -1){
				criteriaQueryStrBuf.append(" where ");
			}
			else {
				fieldCounter++;
			}
			Iterator<String> filteMapIteratot = gridJSON.getGridFilterFieldValueMap().keySet().iterator();
			String fieldName;
			while(filteMapIteratot.hasNext()) {
				if(fieldCounter > 1)
					criteriaQueryStrBuf.append(" and ");
				fieldName = filteMapIteratot.next();
				if(!isPropertyPath(fieldName)) {
					throw new IllegalArgumentException("Invalid grid filter field name");
				}
				// Names run gridFilter1, gridFilter2 and so on, starting at gridFilter2 when a
				// where clause already exists; they only need to be unique within this query.
				String parameterName = "gridFilter" + fieldCounter;
				criteriaQueryStrBuf.append(" "+fieldName+" like :"+parameterName+" ");
				filterParameterMap.put(parameterName, "%"+ gridJSON.getGridFilterFieldValueMap().get(fieldName) +"%");
				fieldCounter++;
			}
		}
		if(gridJSON.getSortOrder() != null && !gridJSON.getSortOrder().equals("") && gridJSON.getSortName() != null && !gridJSON.getSortName().equals("")) {
			if(!isPropertyPath(gridJSON.getSortName())) {
				throw new IllegalArgumentException("Invalid grid sort name");
			}
			if(!"asc".equalsIgnoreCase(gridJSON.getSortOrder()) && !"desc".equalsIgnoreCase(gridJSON.getSortOrder())) {
				throw new IllegalArgumentException("Invalid grid sort order");
			}
			// The grid's sort key comes first, the base query's own keys after it.
			orderByKeys = " "+gridJSON.getSortName()+" "+gridJSON.getSortOrder() + (orderByKeys.isEmpty() ? "" : " ,"+orderByKeys);
		}
		// For a base query ending "order by id" and a grid sort of name desc, the keys read " name
		// desc , id", giving "order by  name desc , id".
		if(!orderByKeys.isEmpty()) {
			criteriaQueryStrBuf.append(" order by "+orderByKeys);
		}
		Query criteria = session.createQuery(criteriaQueryStrBuf.toString());
		// Values can only be bound after createQuery has parsed the final string.
		for(Map.Entry<String, String> filterParameter : filterParameterMap.entrySet()) {
			criteria.setString(filterParameter.getKey(), filterParameter.getValue());
		}
		// Count queries skip paging, so the count is not limited to one page.
		if(isCountQuery.equals(Boolean.FALSE)){
			// Pages are 1-based: 10 rows per page on page 3 gives 10*3-10 = 20, so rows 21 to 30
			// are returned.
			int offset = gridJSON.getRowNumbers() * gridJSON.getPageNumber() - gridJSON.getRowNumbers();
			criteria.setFirstResult(offset);
			criteria.setMaxResults(gridJSON.getRowNumbers());
		}
		return criteria;
	}

	/**
	 * Accepts dotted names such as address.city_name whose segments are non-empty, don't start
	 * with a digit and hold only letters, digits, _ and $; split with limit -1 keeps trailing
	 * empty segments, so "name." is rejected.
	 */
	private static boolean isPropertyPath(String name) {
		if(name == null || name.isEmpty()) {
			return false;
		}
		for(String segment : name.split("\\.", -1)) {
			if(segment.isEmpty() || Character.isDigit(segment.charAt(0))) {
				return false;
			}
			for(int i = 0; i < segment.length(); i++) {
				char c = segment.charAt(i);
				if(!Character.isLetterOrDigit(c) && c != '_' && c != '$') {
					return false;
				}
			}
		}
		return true;
	}
	
}
