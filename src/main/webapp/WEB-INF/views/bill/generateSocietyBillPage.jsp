<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Generate bills</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>${memberBillType == 2 ? 'Generate supplementary bills' : 'Generate bills'}</h2>
<c:if test="${not empty propertyBillInfoBO}">
<p>Last generated: <fmt:formatDate value="${propertyBillInfoBO.billPeriod}" pattern="MMM yyyy" />
	<a href="${ctx}/bill/deleteLastPeriodBillGeneration.htm?memberBillType=${memberBillType}" onclick="return confirm('Delete the bills of the last generation?');">Undo the last generation</a></p>
</c:if>
<form method="post" action="${ctx}/bill/generateSocietyBillAction.htm">
	<input type="hidden" name="memberBillType" value="${memberBillType}" />
	<label>Period (dd/mm/yyyy) <input type="text" name="period" value="${nextBillPeriod}" /></label>
	<button type="submit">Generate</button>
</form>
<h3>Generated periods</h3>
<p><label>Year <select id="periodYear">
	<option value=""></option>
	<c:forEach var="year" items="${yearList}"><option value="${year}">${year}</option></c:forEach>
</select></label></p>
<div id="generatedMonths"></div>
<script>
$("#periodYear").change(function() {
	$.get("${ctx}/ajaxbill/getBillGeneratedMonthFromYear.htm", {periodYear: $(this).val(), billType: "${memberBillType}"},
		function(html) { $("#generatedMonths").html(html); });
});
</script>
</body>
</html>
