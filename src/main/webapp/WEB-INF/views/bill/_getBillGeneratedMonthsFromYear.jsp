<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<ul>
	<c:forEach var="billMonth" items="${billGeneratedMonthList}">
	<li><a href="${pageContext.request.contextPath}/bill/showSocietyBillPage.htm?period=<fmt:formatDate value="${billMonth}" pattern="dd/MM/yyyy" />"><fmt:formatDate value="${billMonth}" pattern="MMM yyyy" /></a></li>
	</c:forEach>
	<c:if test="${empty billGeneratedMonthList}"><li>No bills this year.</li></c:if>
</ul>
