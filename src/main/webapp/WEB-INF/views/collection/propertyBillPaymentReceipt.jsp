<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Receipt</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:forEach var="detailsBO" items="${propertyPaymentDetailsBOList}">
<c:set var="paymentBO" value="${detailsBO.societyPropertyPaymentBO}" />
<c:set var="billBO" value="${detailsBO.propertyBillBO}" />
<h2>Receipt ${detailsBO.propertyPaymentDetailsId}</h2>
<p>Received from <c:out value="${billBO.propertyBO.societyBuildingLevelBO.societyBuildingBO.buildingName} ${billBO.propertyBO.propertyName}" />
	on <fmt:formatDate value="${paymentBO.paymentDate}" pattern="dd/MM/yyyy" /> against bill <c:out value="${billBO.billNumber}" />
	(<fmt:formatDate value="${billBO.billForPeriod}" pattern="MMM yyyy" />):</p>
<table>
	<tr><th>Amount</th><td>${detailsBO.amount}</td></tr>
	<tr><th>Mode</th><td><c:out value="${paymentBO.paymentModeBO.paymentModeName}" /></td></tr>
	<c:if test="${not empty paymentBO.chequeNumber}"><tr><th>Cheque</th><td><c:out value="${paymentBO.chequeNumber}, ${paymentBO.bankName}" />
		<fmt:formatDate value="${paymentBO.chequeDate}" pattern="dd/MM/yyyy" /></td></tr></c:if>
	<tr><th>Narration</th><td><c:out value="${paymentBO.narration}" /></td></tr>
</table>
<form method="post" action="${ctx}/collection/printBillPaymentReceiptPage.htm" target="_blank">
	<input type="hidden" name="paymentReceiptId" value="${detailsBO.propertyPaymentDetailsId}" />
	<button type="submit">Print</button>
</form>
</c:forEach>
<p><a href="${ctx}/collection/manageBillPaymentPage.htm">Bill payments</a></p>
</body>
</html>
