<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Correct a bill</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Bill <c:out value="${propertyBillBO.billNumber}" />, <c:out value="${propertyBillBO.propertyBO.propertyName}" /></h2>
<form method="post" action="${ctx}/bill/saveSocietyPropertyDetailBillPage.htm">
	<input type="hidden" name="propertyBillBOID" value="${propertyBillBO.propertybillId}" />
	<table id="propertyBillDetailTable">
		<tr><th>Field</th><th>Amount</th></tr>
		<c:forEach var="propertyBillDetailBO" items="${propertyBillDetailBOList}">
		<tr><td><input type="hidden" name="propertyBillDetailId" value="${propertyBillDetailBO.propertyBillDetailId}" />
			<input type="text" name="fieldName" value="<c:out value="${propertyBillDetailBO.fieldName}" />" /></td>
			<td><input type="text" name="amount" value="${propertyBillDetailBO.amount}" /></td></tr>
		</c:forEach>
	</table>
	<button type="button" id="addPropertyBillDetail">Add a line</button>
	<button type="submit">Save</button>
</form>
<p><a href="${ctx}/bill/showSocietyPropertyDetailBillPage.htm?voucherId=${propertyBillBO.propertybillId}">View the bill</a></p>
<script>
$("#addPropertyBillDetail").click(function() {
	$.get("${ctx}/ajaxbill/getAddPropertyBillDetailsFieldPage.htm", function(html) { $("#propertyBillDetailTable").append(html); });
});
</script>
</body>
</html>
