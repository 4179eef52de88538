<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<h3>Current fiscal year</h3>
<form action="${pageContext.request.contextPath}/ajaxaccount/updateAccountSettingSocietyCurrentPeriod.htm" onsubmit="return saveSetting(this);">
	<select name="currentFiscalYear">
		<c:forEach var="fiscalYear" items="${fiscalYearList}">
		<option value="${fiscalYear}" ${fiscalYear == currentFiscalYear ? 'selected="selected"' : ''}>${fiscalYear - 1}-${fiscalYear}</option>
		</c:forEach>
	</select>
	<button type="submit">Set</button>
</form>
