<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<ul>
	<c:forEach var="folder" items="${letterCirculerCategoryList}"><li><c:out value="${folder.categoryName}" /></li></c:forEach>
</ul>
