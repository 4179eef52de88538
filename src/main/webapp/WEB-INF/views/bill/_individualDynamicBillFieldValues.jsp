<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<table>
	<tr><th>Building</th><th>Property</th><th>Amount</th></tr>
	<c:forEach var="societyPropertyBO" items="${societyPropertyBOList}">
	<tr><td><c:out value="${societyPropertyBO.societyBuildingLevelBO.societyBuildingBO.buildingName}" /></td>
		<td><input type="hidden" name="societyPropertyId" value="${societyPropertyBO.societyPropertyId}" /><c:out value="${societyPropertyBO.propertyName}" /></td>
		<td><input type="text" name="fieldMappingValue" value="${fieldMappingValueMap[societyPropertyBO.societyPropertyId]}" /></td></tr>
	</c:forEach>
</table>
