<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:forEach var="notice" items="${societyNoticeBOList}">
<p><a href="${ctx}/event/viewNoticeFormPage.htm?noticeId=${notice.noticeId}&amp;isRequestFromDashboard=true"><c:out value="${notice.noticeTitle}" /></a>
	(${notice.noticeStartDate} to ${notice.noticeEndDate})<br /><c:out value="${notice.noticeDescription}" /></p>
</c:forEach>
<c:if test="${empty societyNoticeBOList}"><p>No notice today.</p></c:if>
