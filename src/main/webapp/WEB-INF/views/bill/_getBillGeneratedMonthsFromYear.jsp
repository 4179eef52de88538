<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<table>
	<tr><th>Month</th><th>Bills</th></tr>
	<c:forEach var="billMonth" items="${billMonthList}">
	<tr><td>${billMonth.monthName}</td><td>
		<c:choose>
		<c:when test="${billMonth.generated}"><a href="${ctx}/bill/showSocietyBillPage.htm?period=${billMonth.period}&amp;memberBillType=${memberBillType}">Generated: show</a></c:when>
		<c:when test="${billMonth.inBillingCycle}"><form method="post" action="${ctx}/bill/generateSocietyBillAction.htm">
			<input type="hidden" name="memberBillType" value="${memberBillType}" /><input type="hidden" name="period" value="${billMonth.period}" />
			<button type="submit">Generate</button></form></c:when>
		</c:choose>
	</td></tr>
	</c:forEach>
</table>
