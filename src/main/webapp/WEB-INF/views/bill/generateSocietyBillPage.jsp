<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Generate bills</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>${memberBillType == 2 ? 'Generate supplementary bills' : 'Generate bills'}</h2>
<c:if test="${not empty param.errorMessage}"><p class="message"><c:out value="${param.errorMessage}" /></p></c:if>
<c:if test="${not empty lastPropertyBillInfoBO}">
<p>Last generated: <fmt:formatDate value="${lastPropertyBillInfoBO.billPeriod}" pattern="dd/MM/yyyy" /> to
	<fmt:formatDate value="${lastPropertyBillInfoBO.billPeriodTo}" pattern="dd/MM/yyyy" />, ${lastPropertyBillInfoBO.numberOfBills} bills, on
	<fmt:formatDate value="${lastPropertyBillInfoBO.billGenerationDate}" pattern="dd/MM/yyyy" />.
	<a href="${ctx}/bill/deleteLastPeriodBillGeneration.htm?memberBillType=${memberBillType}" onclick="return confirm('Delete the bills of the last generation?');">Undo the last generation</a></p>
</c:if>
<p><label>Fiscal year (April to March) <select id="periodYear">
	<c:forEach var="year" begin="${currentFiscalYear - 2}" end="${currentFiscalYear + 1}">
	<option value="${year}" ${year == currentFiscalYear ? 'selected="selected"' : ''}>${year - 1}-${year}</option>
	</c:forEach>
</select></label></p>
<div id="billMonths"></div>
<script>
$("#periodYear").change(function() {
	$.get("${ctx}/ajaxbill/getBillGeneratedMonthFromYear.htm", {periodYear: $(this).val(), billType: "${memberBillType}"},
		function(html) { $("#billMonths").html(html); });
}).change();
</script>
</body>
</html>
