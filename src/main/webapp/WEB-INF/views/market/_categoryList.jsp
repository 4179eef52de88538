<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<ul id="marketCategoryList">
	<c:forEach var="category" items="${categoryList}">
	<li><a href="#" onclick="$('#marketServiceList').load('${ctx}/ajaxmarket/getServicesProvider.mhtm?categoryId=${category.id}'); return false;"><c:out value="${category.categoryName}" /></a></li>
	</c:forEach>
</ul>
<div id="marketServiceList"></div>
