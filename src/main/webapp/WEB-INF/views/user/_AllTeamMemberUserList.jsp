<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:choose>
<c:when test="${empty teamMemberBOList}"><p>Your team has no members yet.</p></c:when>
<c:otherwise>
<table>
	<tr><th>Name</th><th>E-mail</th><th>Mobile number</th><th></th></tr>
	<c:forEach var="teamMemberBO" items="${teamMemberBOList}">
	<tr>
		<td><c:out value="${teamMemberBO.memberUserBO.fullName}" /></td>
		<td><c:out value="${teamMemberBO.memberUserBO.emailId}" /></td>
		<td><c:out value="${teamMemberBO.memberUserBO.mobileNumber}" /></td>
		<td><a href="#" onclick="showTeamMember(${teamMemberBO.teamMemberId}); return false;">View</a>
			<a href="#" onclick="deleteTeamMember(${teamMemberBO.teamMemberId}); return false;">Remove</a></td>
	</tr>
	</c:forEach>
</table>
</c:otherwise>
</c:choose>
