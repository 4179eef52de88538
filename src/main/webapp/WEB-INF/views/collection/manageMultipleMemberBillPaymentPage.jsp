<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Payments of several members</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Payments of several members</h2>
<p><a href="${ctx}/collection/createMultipleMemberBillPaymentPage.htm">New entry</a></p>
<p><label>Year (April to March, by its end) <input type="number" id="periodYear" value="${currentFiscalYear}" /></label></p>
<%@ include file="_receiptGrid.jspf" %>
<script>
function editPayment(id) { location = "${ctx}/collection/editMultipleMemberBillPaymentPage.htm?voucherId=" + id; return false; }
$("#periodYear").change(function() {
	$("#receiptGrid").jqGrid("setGridParam", {page: 1, postData: {periodYear: this.value}}).trigger("reloadGrid");
});
receiptGrid("showPropertyBillPaymentDetailsGridByYear.htm", {periodYear: $("#periodYear").val()});
</script>
</body>
</html>
