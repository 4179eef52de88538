<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="rateBO" value="${tdsPaymentTaxRateDetailsBO}" />
<form id="rateForm">
	<input type="hidden" name="tdsPaymentTaxRateDetailsId" value="${rateBO.tdsPaymentTaxRateDetailsId}" />
	<input type="hidden" name="tdsNatureOfPaymentBO" value="${rateBO.tdsNatureOfPaymentBO.tdsNatureOfPaymentId}" />
	<label>Deductee <select name="tdsDeducteeTypeBO">
		<c:forEach var="deducteeBO" items="${tdsDeducteeTypeBOList}">
		<option value="${deducteeBO.tdsDeducteeTypeId}" ${deducteeBO.tdsDeducteeTypeId == rateBO.tdsDeducteeTypeBO.tdsDeducteeTypeId ? 'selected' : ''}><c:out value="${deducteeBO.deducteeTypeTitle}" /></option>
		</c:forEach></select></label>
	<label>From (dd/mm/yyyy) <input type="text" name="applicableFromDate" value="<fmt:formatDate value='${rateBO.applicableFromDate}' pattern='dd/MM/yyyy' />" /></label>
	<label>Rate % <input type="number" step="0.01" name="taxRate" value="${rateBO.taxRate}" /></label>
	<button type="submit">Save</button>
</form>
<script>
$("#rateForm").submit(function() {
	$.post("${pageContext.request.contextPath}/ajaxadmin/saveAccountStatutoryRateDetails.htm", $(this).serialize(), function() {
		$("#rateDetails").empty(); $("#rateGrid").trigger("reloadGrid");
	});
	return false;
});
</script>
