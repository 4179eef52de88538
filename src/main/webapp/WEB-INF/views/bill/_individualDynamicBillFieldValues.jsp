<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<input type="hidden" name="elementTypeId" value="${elementTypeId}" />
<table>
	<tr><th>Property</th><th>Amount</th></tr>
	<c:forEach var="societyTemplateFieldMappingBO" items="${societyTemplateFieldMappingBOList}">
	<tr><td><input type="hidden" name="elementId" value="${societyTemplateFieldMappingBO.elementId}" /><c:out value="${societyTemplateFieldMappingBO.elementName}" /></td>
		<td><input type="text" name="fieldMappingValue" value="${societyTemplateFieldMappingBO.fieldMappingValue}" /></td></tr>
	</c:forEach>
</table>
