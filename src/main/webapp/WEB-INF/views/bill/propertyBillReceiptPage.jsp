<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Bill</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:forEach var="propertyBillBO" items="${propertyBillBOList}">
<h2>Bill <c:out value="${propertyBillBO.billNumber}" /></h2>
<p><c:out value="${propertyBillBO.propertyBO.societyBuildingLevelBO.societyBuildingBO.buildingName} ${propertyBillBO.propertyBO.propertyName}" />,
	period <fmt:formatDate value="${propertyBillBO.billForPeriod}" pattern="MMM yyyy" />,
	dated <fmt:formatDate value="${propertyBillBO.billDate}" pattern="dd/MM/yyyy" />, due <fmt:formatDate value="${propertyBillBO.billDueDate}" pattern="dd/MM/yyyy" /></p>
<table>
	<tr><th>Particulars</th><th>Amount</th></tr>
	<c:forEach var="propertyBillDetailBO" items="${propertyBillDetailBOMap[propertyBillBO.propertybillId]}">
	<tr><td><c:out value="${propertyBillDetailBO.societyTemplateFieldBO.fieldName}" /></td><td>${propertyBillDetailBO.fieldAmount}</td></tr>
	</c:forEach>
	<tr><td>Previous dues</td><td>${propertyBillBO.previousDueAmount}</td></tr>
	<tr><td>Interest</td><td>${propertyBillBO.interestAmount}</td></tr>
	<tr><th>Total</th><th>${propertyBillBO.totalBillAmount}</th></tr>
</table>
<form method="post" action="${ctx}/bill/printSocietyPropertyDetailBillPage.htm" target="_blank">
	<input type="hidden" name="voucherId" value="${propertyBillBO.propertybillId}" />
	<button type="submit">Print</button>
	<a href="${ctx}/bill/editSocietyPropertyDetailBillPage.htm?voucherId=${propertyBillBO.propertybillId}">Correct</a>
	<a href="${ctx}/bill/showSocietyBillPage.htm">All bills</a>
</form>
</c:forEach>
</body>
</html>
