<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Bill templates</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>${memberBillType == 2 ? 'Supplementary bill templates' : 'Bill templates'}</h2>
<p>A blank name retires the template.</p>
<form method="post" action="${ctx}/bill/saveSocietyBillTemplateDetails.htm">
	<input type="hidden" name="memberBillType" value="${memberBillType}" />
	<table id="billTemplateTable">
		<tr><th>Template name</th></tr>
		<c:forEach var="billTemplateBO" items="${billTemplateBOList}">
		<tr><td><input type="hidden" name="billTemplateId" value="${billTemplateBO.billTemplateId}" />
			<input type="text" name="billTemplateName" value="<c:out value="${billTemplateBO.billTemplateName}" />" /></td></tr>
		</c:forEach>
	</table>
	<button type="button" id="addBillTemplate">Add a template</button>
	<button type="submit">Save and go on to the columns</button>
</form>
<script>
function addBillTemplateRow() {
	$("#billTemplateTable").append('<tr><td><input type="hidden" name="billTemplateId" value="" /><input type="text" name="billTemplateName" /></td></tr>');
}
$("#addBillTemplate").click(addBillTemplateRow);
<c:if test="${empty billTemplateBOList}">addBillTemplateRow();</c:if>
</script>
</body>
</html>
