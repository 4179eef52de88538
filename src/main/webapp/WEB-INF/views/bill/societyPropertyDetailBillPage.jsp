<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Correct a bill</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Correct bill <c:out value="${propertyBillBO.billNumber}" />,
	<c:out value="${propertyBillBO.propertyBO.societyBuildingLevelBO.societyBuildingBO.buildingName} ${propertyBillBO.propertyBO.propertyName}" /></h2>
<p>A blank amount removes the line.</p>
<form method="post" action="${ctx}/bill/saveSocietyPropertyDetailBillPage.htm">
	<input type="hidden" name="propertyBillBOID" value="${propertyBillBO.propertybillId}" />
	<table id="propertyBillDetailTable">
		<tr><th>Field</th><th>Amount</th></tr>
		<c:forEach var="propertyBillDetailBO" items="${propertyBillDetailBOList}">
		<tr><td><input type="hidden" name="propertyBillDetailId" value="${propertyBillDetailBO.propertyBillDetailId}" />
			<input type="hidden" name="societyTemplateFieldId" value="${propertyBillDetailBO.societyTemplateFieldBO.societyTemplateFiledId}" />
			<c:out value="${propertyBillDetailBO.societyTemplateFieldBO.fieldName}" /></td>
			<td><input type="text" name="fieldAmount" value="${propertyBillDetailBO.fieldAmount}" /></td></tr>
		</c:forEach>
	</table>
	<button type="button" id="addPropertyBillDetail">Add a line</button>
	<button type="submit">Save</button>
</form>
<p>Previous dues ${propertyBillBO.previousDueAmount}, interest ${propertyBillBO.interestAmount}, total ${propertyBillBO.totalBillAmount}.
	<a href="${ctx}/bill/showSocietyPropertyDetailBillPage.htm?voucherId=${propertyBillBO.propertybillId}">View the bill</a></p>
<select id="societyTemplateFieldOptions" style="display: none">
	<c:forEach var="societyTemplateFieldBO" items="${societyTemplateFieldBOList}">
	<option value="${societyTemplateFieldBO.societyTemplateFiledId}"><c:out value="${societyTemplateFieldBO.fieldName}" /></option>
	</c:forEach>
</select>
<script>
$("#addPropertyBillDetail").click(function() {
	$.get("${ctx}/ajaxbill/getAddPropertyBillDetailsFieldPage.htm", function(html) {
		var row = $(html.trim());
		row.find("select").html($("#societyTemplateFieldOptions").html());
		$("#propertyBillDetailTable").append(row);
	});
});
</script>
</body>
</html>
