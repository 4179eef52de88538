<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<table>
	<tr><th>File</th><th>Comment</th><th>By</th><th>Date</th></tr>
	<c:forEach var="attachement" items="${attachementList}">
	<tr>
		<td><form method="post" action="${ctx}/ajaxcommon/downloadAttachement.htm">
			<input type="hidden" name="attachementId" value="${attachement.attachmentId}" />
			<button type="submit"><c:out value="${attachement.originalFileName}" /></button>
		</form></td>
		<td><c:out value="${attachement.attachementComment}" /></td>
		<td><c:out value="${attachement.userBO.fullName}" /></td>
		<td><fmt:formatDate value="${attachement.createdDate}" pattern="yyyy-MM-dd HH:mm" /></td>
	</tr>
	</c:forEach>
	<c:if test="${empty attachementList}"><tr><td colspan="4">No attachments.</td></tr></c:if>
</table>
