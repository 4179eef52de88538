<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Payment of several members</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>Payment of several members</h2>
<div id="billPayment"></div>
<p><a href="${ctx}/collection/manageMultipleMemberBillPaymentPage.htm">All entries</a></p>
<script>
function paymentSaved() { location = "${ctx}/collection/manageMultipleMemberBillPaymentPage.htm?isSaveSuccess=true"; }
$("#billPayment").load("${ctx}/ajaxcollection/${empty propertyBillPaymentId ? 'create' : 'edit'}MultipleMemberBillPaymentPage.htm?propertyBillPaymentId=${propertyBillPaymentId}");
</script>
</body>
</html>
