<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:choose>
<c:when test="${empty userBOList}"><p>No user found.</p></c:when>
<c:otherwise>
<table>
	<tr><th>Name</th><th>E-mail</th><th>Mobile number</th><th></th></tr>
	<c:forEach var="userBO" items="${userBOList}">
	<tr>
		<td><c:out value="${userBO.fullName}" /></td>
		<td><c:out value="${userBO.emailId}" /></td>
		<td><c:out value="${userBO.mobileNumber}" /></td>
		<td><c:choose>
			<c:when test="${not empty teamMemberBO}"><a href="#" onclick="deleteTeamMember(${teamMemberBO.teamMemberId}); return false;">Remove from team</a></c:when>
			<c:otherwise><a href="#" onclick="addTeamMember(${userBO.userId}); return false;">Add to team</a></c:otherwise>
		</c:choose></td>
	</tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
