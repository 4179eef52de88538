<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<h3>Receipts of <c:out value="${propertyBillBO.propertyBO.propertyName}" /></h3>
<p><label><input type="radio" name="receiptsOf" value="showPropertyBillPaymentDetailsGrid.htm?propertyBillId=${propertyBillBO.propertybillId}" checked="checked" />bill <c:out value="${propertyBillBO.billNumber}" /></label>
	<label><input type="radio" name="receiptsOf" value="viewPropertyAllPaymentReceiptGrid.htm?propertyId=${propertyBillBO.propertyBO.societyPropertyId}" />all bills</label></p>
<%@ include file="_receiptGrid.jspf" %>
<script>
function editPayment(id) { return loadPayment("editBillPaymentPage", "propertyBillPaymentId=" + id); }
$("[name=receiptsOf]").change(function() {
	$("#receiptGrid").jqGrid("setGridParam", {url: "${ctx}/ajaxcollection/" + this.value, page: 1}).trigger("reloadGrid");
});
receiptGrid($("[name=receiptsOf]:checked").val(), {});
</script>
